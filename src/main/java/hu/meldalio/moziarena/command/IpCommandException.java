/*
 * A CommandException subtype that adds no state of its own. It passes the code, description and
 * optional cause straight to the superclass, so callers can catch it on its own.
 */
package hu.meldalio.moziarena.command;

public class IpCommandException extends CommandException{
    public IpCommandException(String code, String description) {
        super(code, description);
    }

    public IpCommandException(String code, String description, Throwable throwable) {
        super(code, description, throwable);
    }


}
