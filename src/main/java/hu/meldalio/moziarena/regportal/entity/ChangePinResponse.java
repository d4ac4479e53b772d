/*
 * Empty ResponseType subclass that only binds the ChangePinResponse XML root element.
 */
package hu.meldalio.moziarena.regportal.entity;

import org.simpleframework.xml.Root;

@Root(name = "ChangePinResponse")
public class ChangePinResponse extends ResponseType {
}
