/*
 * Only the inherited result code and message come back.
 */
package ixraRa.swagger.client.model;

public class ForgottenPinTokenResponse extends BaseResponse {
}
