/*
 * Only the inherited result code and message answer the play check.
 */
package ixraRa.swagger.client.model;

public class CheckAuthToPlayResponse extends BaseResponse {
}
