/*
 * Three server environments, each carrying a string value that the constructor stores in a private
 * field.
 */
package hu.meldalio.tvgo.config;

public enum ServerEnvironment {

    LIVE("live"),
    TEST("test"),
    EMPTY("");

    private String value;

    ServerEnvironment(String value) {
        this.value = value;
    }

}
