package hu.meldalio.moziarena.regportal.entity;

/** The enumeration used for the requested servicechange operations.
 */
public enum ServiceStatus {

    CREATE,
    UPDATE,
    DELETE,
    SUSPEND,
    RESUME,
    TERMINATE;

    public static ServiceStatus fromValue(String v) {
        // Looks up by constant name, case-sensitively. Unknown text throws
        // IllegalArgumentException.
        return valueOf(v);
    }

    public String value() {
        return name();
    }

}
