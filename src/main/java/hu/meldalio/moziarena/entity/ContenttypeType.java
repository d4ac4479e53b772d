package hu.meldalio.moziarena.entity;

/**
 * <p>
 * Java class for ContenttypeType.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained
 * within this class.
 * <p>
 * 
 * <pre>
 * &lt;simpleType name="ContenttypeType">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="SUBJECT"/>
 *     &lt;enumeration value="VOD"/>
 *     &lt;enumeration value="AUDIO_VOD"/>
 *     &lt;enumeration value="VIDEO_VOD"/>
 *     &lt;enumeration value="TELEPLAY_VOD"/>
 *     &lt;enumeration value="CREDIT_VOD"/>
 *     &lt;enumeration value="CHANNEL"/>
 *     &lt;enumeration value="AUDIO_CHANNEL"/>
 *     &lt;enumeration value="VIDEO_CHANNEL"/>
 *     &lt;enumeration value="WEB_CHANNEL"/>
 *     &lt;enumeration value="MIX"/>
 *     &lt;enumeration value="VAS"/>
 *     &lt;enumeration value="PROGRAM"/>
 *     &lt;enumeration value="TVOD"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */

public enum ContenttypeType {

	SUBJECT, VOD, AUDIO_VOD, VIDEO_VOD, TELEPLAY_VOD, CREDIT_VOD, CHANNEL, AUDIO_CHANNEL, VIDEO_CHANNEL, WEB_CHANNEL, MIX, VAS, PROGRAM, TVOD;

	/**
	 * Returns the constant name, which is spelled exactly as the schema enumeration value, so no
	 * separate mapping is kept.
	 */
	public String value() {
		return name();
	}

	/**
	 * Only exact names match. An unknown or differently cased string throws
	 * IllegalArgumentException, and null throws NullPointerException.
	 */
	public static ContenttypeType fromValue(String v) {
		return valueOf(v);
	}

}
