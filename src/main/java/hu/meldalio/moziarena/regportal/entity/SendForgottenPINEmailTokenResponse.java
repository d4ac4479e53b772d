/*
 * Response for the forgotten-PIN email token request, with no fields beyond ResponseType.
 */
package hu.meldalio.moziarena.regportal.entity;

import org.simpleframework.xml.Root;

@Root(name = "SendForgottenPINEmailTokenResponse")
public class SendForgottenPINEmailTokenResponse extends ResponseType {

}
