package hu.meldalio.moziarena.util;

/** The older package's name for hu.meldalio.tvgo.util.Base64. */
public final class Base64 extends hu.meldalio.tvgo.util.Base64 {

    private Base64() {}
}
