/*
 * Lists three health states for a monitored item and converts each to and from text by its
 * constant name.
 */
package hu.meldalio.moziarena.regportal.entity;

public enum MonitoringItemStatusType {

    OK,
    WARNING,
    ERROR;

    public String value() {
        return name();
    }

    public static MonitoringItemStatusType fromValue(String v) {
        return valueOf(v);
    }

}
