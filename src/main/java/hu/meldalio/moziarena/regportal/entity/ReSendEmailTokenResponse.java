/*
 * Email-token resend response with no fields beyond those inherited from ResponseType.
 */
package hu.meldalio.moziarena.regportal.entity;

import org.simpleframework.xml.Root;

@Root(name = "ReSendEmailTokenResponse")
public class ReSendEmailTokenResponse extends ResponseType {

    public ReSendEmailTokenResponse() {
        super();
    }
}
