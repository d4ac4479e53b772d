/*
 * Lists service type values, each carrying its own text (for example DVBC_DIGITAL as
 * "DVBC-Digital"), and converts between constants and that text.
 */
package hu.meldalio.moziarena.regportal.entity;

/** A szolgáltatás típusának bővebb értékei.
 */
public enum ServiceTypeType {

    UNKNOWN("Unknown"),
    NIPTV("NIPTV"),
    IPTV("IPTV"),
    ANALOG("Analog"),
    DVBC_DIGITAL("DVBC-Digital"),
    DVBS_DIGITAL("DVBS-Digital"),
    DVBC_HDTV("DVBC-HDTV"),
    DVBS_HDTV("DVBS-HDTV"),
    ITV("ITV"),
    PREPAID("PREPAID"),
    HYBRID("Hybrid");

    private final String value;

    ServiceTypeType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Scans values() in order and returns the first constant whose text equals v exactly; null or
     * unmatched input such as "dvbc-digital" throws IllegalArgumentException.
     */
    public static ServiceTypeType fromValue(String v) {
        for (ServiceTypeType c: ServiceTypeType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

    @Override
    public String toString() {
        return value;
    }
}
