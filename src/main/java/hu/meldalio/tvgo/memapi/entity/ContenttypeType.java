/*
 * Lists content types and converts each to and from its constant name.
 */
package hu.meldalio.tvgo.memapi.entity;

public enum ContenttypeType {

	SUBJECT, VOD, AUDIO_VOD, VIDEO_VOD, TELEPLAY_VOD, CREDIT_VOD, CHANNEL, AUDIO_CHANNEL, VIDEO_CHANNEL, WEB_CHANNEL, MIX, VAS, PROGRAM, TVOD;

    public String value() {
        return name();
    }

    /**
     * valueOf is case-sensitive. It throws IllegalArgumentException for an unknown name and
     * NullPointerException for null.
     */
    public static ContenttypeType fromValue(String v) {
        return valueOf(v);
    }
	
}
