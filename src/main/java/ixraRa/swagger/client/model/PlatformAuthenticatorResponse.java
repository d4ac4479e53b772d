/*
 * Adds nothing to BaseResponse; only inherited fields are filled from the JSON.
 */
package ixraRa.swagger.client.model;

public class PlatformAuthenticatorResponse extends BaseResponse {
}
