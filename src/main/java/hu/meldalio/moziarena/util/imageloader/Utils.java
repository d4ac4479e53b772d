/*
 * Declares an empty class; it has no members.
 */
package hu.meldalio.moziarena.util.imageloader;

public class Utils {
}
