/*
 * Empty reply to the voucher order, carrying only the result fields inherited from its superclass
 * under an OrderTVODVoucherResponse XML root.
 */
package hu.meldalio.moziarena.regportal.entity;

import org.simpleframework.xml.Root;

@Root(name = "OrderTVODVoucherResponse")
public class OrderTVODVoucherResponse extends ResponseType {
    public OrderTVODVoucherResponse() {
    }
}
