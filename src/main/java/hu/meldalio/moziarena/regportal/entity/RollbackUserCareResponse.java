/*
 * Response with no fields beyond ResponseType; only the XML root element name is its own.
 */
package hu.meldalio.moziarena.regportal.entity;

import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "RollbackUserCareResponse")
@Order(elements = {"ResultCode", "ResultMessage", "ResultDescription", "DebugProps", "Warning"})

public class RollbackUserCareResponse extends ResponseType {

}
