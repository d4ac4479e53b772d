/*
 * Only the inherited result code and message carry the answer.
 */
package ixraRa.swagger.client.model;

public class CheckSenderIpResponse extends BaseResponse {
}
