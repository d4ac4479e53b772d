/*
 * Response to a note email request, with no fields beyond ResponseType.
 */
package hu.meldalio.moziarena.regportal.entity;

import org.simpleframework.xml.Root;

@Root(name = "SendNoteEmailResponse")
public class SendNoteEmailResponse extends ResponseType{


    public SendNoteEmailResponse() {
    }

}
