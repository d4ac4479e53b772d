package hu.meldalio.moziarena.util;

/** The older package's name for hu.meldalio.tvgo.util.EasyX509TrustManager. */
public class EasyX509TrustManager extends hu.meldalio.tvgo.util.EasyX509TrustManager {
}
