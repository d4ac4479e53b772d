/*
 * The inherited result code and message are the whole answer.
 */
package ixraRa.swagger.client.model;

public class DeleteResponse extends BaseResponse {
}
