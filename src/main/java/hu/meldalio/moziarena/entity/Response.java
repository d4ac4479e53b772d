/*
 * Models a generic Response XML element with a required return code plus an optional description
 * and error code; unknown elements are ignored.
 */
package hu.meldalio.moziarena.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "Response", strict = false)
public class Response {

	@Element(required = true)
	public Integer retcode;

	@Element(required = false)
	public String desc;

	@Element(required = false)
	public Integer errorCode;

	public Response(@Element(name = "retcode") Integer retcode) {
		this.retcode = retcode;
	}
}
