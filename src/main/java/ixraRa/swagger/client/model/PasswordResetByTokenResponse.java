/*
 * Adds no fields to BaseResponse; only its inherited members are read from the JSON.
 */
package ixraRa.swagger.client.model;

public class PasswordResetByTokenResponse extends BaseResponse {
}
