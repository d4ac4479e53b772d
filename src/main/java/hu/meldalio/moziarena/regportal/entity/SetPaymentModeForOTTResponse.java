package hu.meldalio.moziarena.regportal.entity;

import org.simpleframework.xml.Root;

/**
 * Server response object for SetPaymentModeForOTT command.
 */
@Root(name = "SetPaymentModeForOTTResponse")
public class SetPaymentModeForOTTResponse extends ResponseType {
}
