/*
 * Shared CMS constants: date patterns, a data key, two mutable static selected ids and fixed image
 * aspect ratios.
 */
package hu.meldalio.tvgo.cms.serialization;

public class CmsConstants {

	/**
	 * DateDeserializer tries these in order. SimpleDateFormat may stop before the end of the
	 * string, so the millisecond pattern must come before the seconds pattern or milliseconds
	 * would be dropped.
	 */
	public final static String[] DATE_FORMATS = {
			"yyyy-MM-dd'T'HH:mm:ss.SSS",
			"yyyy-MM-dd'T'HH:mm:ss",
			"yyyy-MM-dd HH:mm:ss",
	};
	
	public static String PAGE_DATA_KEY = "pageData";
    public static String selectedPageId;
    public static  String selectedChannelId;

	public enum ImageRatio {
		POSTER(0.67f),
		WIDE(1.78f),
		ULTRA_WIDE(2.67f),
		ICON(1.5f),
		TITLE(3.0f),
		HALF_PAGE_WIDE(3.56f),
		FULL_PAGE_WIDE(7.11f),
		SMARTTV(1.77f),
		HEADER(7.1f),
		PKG_ICON(3.56f),
		PKG_LIST(2.79f);
		private final float ratio;

		ImageRatio(float ratio){
			this.ratio = ratio;
		}

		public float getRatio(){
			return ratio;
		}
	}
}
