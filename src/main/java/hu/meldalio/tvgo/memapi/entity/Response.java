/*
 * Holds a return code plus an optional description and error code; not parcelable.
 */
package hu.meldalio.tvgo.memapi.entity;

/**
 * Represent the response data
 */

public class Response {
	public Integer retcode;
	public String desc;
	public Integer errorCode;

	public Response(Integer retcode) {
		super();
		this.retcode = retcode;
	}	
}
