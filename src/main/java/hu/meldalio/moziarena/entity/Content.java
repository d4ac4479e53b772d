package hu.meldalio.moziarena.entity;

import org.simpleframework.xml.Element;

/**
 * A content reference of the MEM XML answers: its id and its ContenttypeType name.
 */
public class Content {

	@Element(required = true)
	public String id;

	@Element(required = true)
	public String type;

	public Content() {
	}

	public Content(String id, String type) {
		this.id = id;
		this.type = type;
	}

	/**
	 * Only the VOD types (VOD, VIDEO_VOD, ...) are listed as favourite films; channels and
	 * programmes are not.
	 */
	public boolean isFavoriteAble() {
		return type != null && type.endsWith(ContenttypeType.VOD.name());
	}
}
