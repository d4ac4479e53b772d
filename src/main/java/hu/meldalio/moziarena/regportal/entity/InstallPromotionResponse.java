/*
 * Empty subclass of ResponseType, bound to the InstallPromotionResponse XML root.
 */
package hu.meldalio.moziarena.regportal.entity;

import org.simpleframework.xml.Root;

@Root(name = "InstallPromotionResponse")
public class InstallPromotionResponse extends ResponseType {

}
