/*
 * No fields of its own; the status is read from the result code.
 */
package ixraRa.swagger.client.model;

public class ChildLockStatusResponse extends BaseResponse {
}
