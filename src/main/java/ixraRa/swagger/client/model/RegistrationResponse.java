/*
 * Declares no fields, so the JSON fills only what BaseResponse holds.
 */
package ixraRa.swagger.client.model;

public class RegistrationResponse extends BaseResponse {
}
