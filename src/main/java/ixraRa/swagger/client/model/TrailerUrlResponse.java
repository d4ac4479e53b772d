/*
 * Adds no fields; only inherited BaseResponse members are read from the JSON.
 */
package ixraRa.swagger.client.model;

public class TrailerUrlResponse extends BaseResponse {
}
