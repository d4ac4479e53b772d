/*
 * Carries only the inherited result code and message; success is read from resultCode.
 */
package ixraRa.swagger.client.model;

public class ChangePasswordResponse extends BaseResponse {
}
