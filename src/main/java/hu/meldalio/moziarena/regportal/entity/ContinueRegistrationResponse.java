/*
 * Response for continuing registration, holding only the inherited result fields.
 */
package hu.meldalio.moziarena.regportal.entity;

import org.simpleframework.xml.Root;

@Root(name = "ContinueRegistrationResponse")
public class ContinueRegistrationResponse extends ResponseType {
}
