/*
 * Checked exception for a wrong push setting; the two-argument form builds "Wrong <name>
 * configuration:<value>", writing null out as text.
 */
package hu.meldalio.push;

public class PushConfigurationException extends Exception {
    public PushConfigurationException(String message) {
        super(message);
    }

    public PushConfigurationException(String name, Object value) {
        this("Wrong " + name + " configuration:" + (value == null ? "null" : value.toString()));
    }
}
