/*
 * Adds no fields; the JSON is read only into what BaseResponse declares.
 */
package ixraRa.swagger.client.model;

public class PairingResponse extends BaseResponse {
}
