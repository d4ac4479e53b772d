/*
 * Adds nothing to the inherited result code and message, which tell the outcome.
 */
package ixraRa.swagger.client.model;

public class ChangePinWithOldPinResponse extends BaseResponse {
}
