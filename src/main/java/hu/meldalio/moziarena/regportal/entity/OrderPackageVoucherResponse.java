/*
 * Represents the reply to a voucher order, carrying only inherited ResponseType data under its own
 * root element.
 */
package hu.meldalio.moziarena.regportal.entity;

import org.simpleframework.xml.Root;

@Root(name = "OrderPackageVoucherResponse")
public class OrderPackageVoucherResponse extends ResponseType {

}
