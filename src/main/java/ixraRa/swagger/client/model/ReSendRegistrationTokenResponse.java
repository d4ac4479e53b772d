/*
 * Adds no fields; only the members inherited from BaseResponse are read from the JSON.
 */
package ixraRa.swagger.client.model;

public class ReSendRegistrationTokenResponse extends BaseResponse {
}
