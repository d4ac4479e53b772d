/*
 * Device kinds, each paired with the exact string used for it in XML and parcels.
 */
package hu.meldalio.moziarena.regportal.entity;

public enum RegisteredDeviceTypeType {

    STB("STB"),
    WEB_PLUGIN_PLAYER("WebPluginPlayer"),
    PC_CLIENT("PCClient"),
    MOBILE("Mobile"),
    OTHER("Other");

    private final String value;

    RegisteredDeviceTypeType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Case-sensitive match on that string, not on the constant name: "WebPluginPlayer" gives
     * WEB_PLUGIN_PLAYER, while "WEB_PLUGIN_PLAYER" throws.
     */
    public static RegisteredDeviceTypeType fromValue(String v) {
        for ( RegisteredDeviceTypeType c : RegisteredDeviceTypeType.values() ) {
            if ( c.value.equals(v) ) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }
}
