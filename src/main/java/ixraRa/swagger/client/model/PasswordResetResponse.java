/*
 * Declares nothing beyond BaseResponse, so the JSON fills only inherited fields.
 */
package ixraRa.swagger.client.model;

public class PasswordResetResponse extends BaseResponse {
}
