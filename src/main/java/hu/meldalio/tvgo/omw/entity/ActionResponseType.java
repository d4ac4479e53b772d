/*
 * Describes an action response whose XML element order lists only error.
 */
package hu.meldalio.tvgo.omw.entity;

import org.simpleframework.xml.Order;

@Order(elements = { "error" })
public class ActionResponseType extends ResponseType {

}
