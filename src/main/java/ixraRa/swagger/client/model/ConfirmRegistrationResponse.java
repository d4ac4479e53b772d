/*
 * The result code and message alone report the confirmation.
 */
package ixraRa.swagger.client.model;

public class ConfirmRegistrationResponse extends BaseResponse {
}
