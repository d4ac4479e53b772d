/*
 * Callback that receives a parsed Payload and returns a Boolean.
 */
package hu.meldalio.push.notification;

public abstract class MessageHandler {

    public abstract Boolean handleMessage(Payload payload);

}
