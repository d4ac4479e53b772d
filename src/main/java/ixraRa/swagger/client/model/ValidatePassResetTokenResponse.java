/*
 * Declares nothing of its own, so the JSON fills only the fields of BaseResponse.
 */
package ixraRa.swagger.client.model;

public class ValidatePassResetTokenResponse extends BaseResponse {
}
