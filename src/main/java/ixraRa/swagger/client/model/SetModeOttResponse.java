/*
 * Adds no fields; the JSON fills only inherited BaseResponse members.
 */
package ixraRa.swagger.client.model;

public class SetModeOttResponse extends BaseResponse {
}
