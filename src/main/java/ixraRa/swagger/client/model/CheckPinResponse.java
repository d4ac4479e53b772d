/*
 * The result code alone tells whether the PIN matched.
 */
package ixraRa.swagger.client.model;

public class CheckPinResponse extends BaseResponse {
}
