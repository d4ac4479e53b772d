/*
 * Declares no fields, so Gson serializes it as an empty JSON object.
 */
package ixraRa.swagger.client.model;

public class TrailerUrlRequest {
}
