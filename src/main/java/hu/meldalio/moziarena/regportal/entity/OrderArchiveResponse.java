/*
 * Represents the reply to an archive order, reusing OrderVodResponse under its own root element
 * name. It declares no fields, so PlayUrl in @Order comes from inherited data.
 */
package hu.meldalio.moziarena.regportal.entity;

import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "OrderArchiveResponse")
@Order(elements = {"ResultCode", "ResultMessage", "ResultDescription", "DebugProps", "Warning",
		"PlayUrl"})
public class OrderArchiveResponse extends OrderVodResponse {

	public OrderArchiveResponse() {
		super();
	}

	public OrderArchiveResponse(String resultMessage) {
		super(resultMessage);
	}

}
