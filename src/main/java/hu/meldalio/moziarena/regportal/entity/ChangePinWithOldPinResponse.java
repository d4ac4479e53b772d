package hu.meldalio.moziarena.regportal.entity;

import org.simpleframework.xml.Root;

/**
 * This class only renames the root element and inherits everything else.
 */
@Root(name = "ChangePinWithOldPinResponse")
public class ChangePinWithOldPinResponse extends ResponseType {
}
