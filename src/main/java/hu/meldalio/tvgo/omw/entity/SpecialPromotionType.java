/*
 * Carries one special promotion parsed from XML: cross-promotion texts and a button link, a promo
 * link, several image variants whose element names encode layout and pixel size, a date range kept
 * as raw strings, a numeric id and a video code. Instances move between Android components as
 * Parcelables, and writeToParcel and the Parcel constructor must list the fields in the same
 * order. The id is the only boxed number and is parcelled with an Integer.MIN_VALUE sentinel
 * standing for null.
 */
package hu.meldalio.tvgo.omw.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;

public class SpecialPromotionType implements Parcelable {

	@Element(name = "title", required = false) public String title;

	@Element(name = "cross_title", required = false) public String crossTitle;

	@Element(name = "cross_text", required = false) public String crossText;

	@Element(name = "cross_button_text", required = false) public String crossButtonText;

	@Element(name = "cross_button_link", required = false) public LinkType crossButtonLink;

	/**
	 * Each image field is bound by its name attribute, so renaming the Java field keeps the XML
	 * mapping, but changing the name string stops that element from being read.
	 */
	@Element(name = "fokreativ_asztal_mobil_300x922", required = false) public ImageType fokreativAsztalMobil300X922;

	@Element(name = "nyitott_video_hatter_asztal_450x271", required = false) public ImageType nyitottVideoHatterAsztal450X271;

	@Element(name = "fokreativ_tablet_614x460", required = false) public ImageType fokreativTablet614X460;

	@Element(name = "video_thumbnail_asztal_mobil_260x147", required = false) public ImageType videoThumbnailAsztalMobil260X147;

	@Element(name = "video_thumbnail_tablet_360x203", required = false) public ImageType videoThumbnailTablet360X203;

	@Element(name = "special_promo_link", required = false) public LinkType specialPromoLink;

	/**
	 * Kept as strings, so no date parsing happens here and callers must interpret the format
	 * themselves.
	 */
	@Attribute(name = "date_from", required = false) public String dateFrom;

	@Attribute(name = "date_to", required = false) public String dateTo;

	/**
	 * Optional and boxed; a null id survives parceling through the Integer.MIN_VALUE sentinel.
	 */
	@Attribute(name = "id", required = false) public Integer id;

	@Attribute(name = "videacode", required = false) public String videacode;

	/**
	 * createFromParcel delegates to the protected Parcel constructor, which must mirror
	 * writeToParcel.
	 */
	public static final Parcelable.Creator<SpecialPromotionType> CREATOR = new Parcelable.Creator<SpecialPromotionType>() {
		public SpecialPromotionType createFromParcel(Parcel parcel) {
			return new SpecialPromotionType(parcel);
		}
		public SpecialPromotionType[] newArray(int size) {
			return new SpecialPromotionType[size];
		}
	};

	public SpecialPromotionType() {
		super();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		parcel.writeString(title);
		parcel.writeString(crossTitle);
		parcel.writeString(crossText);
		parcel.writeString(crossButtonText);
		parcel.writeParcelable(crossButtonLink, flags);
		parcel.writeParcelable(fokreativAsztalMobil300X922, flags);
		parcel.writeParcelable(nyitottVideoHatterAsztal450X271, flags);
		parcel.writeParcelable(fokreativTablet614X460, flags);
		parcel.writeParcelable(videoThumbnailAsztalMobil260X147, flags);
		parcel.writeParcelable(videoThumbnailTablet360X203, flags);
		parcel.writeParcelable(specialPromoLink, flags);
		parcel.writeString(dateFrom);
		parcel.writeString(dateTo);
		// Unboxing a null id throws NullPointerException, which the catch turns into the sentinel.
		try {
			parcel.writeInt(id);
		} catch (Exception e) {
			parcel.writeInt(Integer.MIN_VALUE);
		}
		parcel.writeString(videacode);
	}

	/**
	 * Protected, so a subclass can chain to it; reads exactly in writeToParcel order, with the
	 * image fields in the same sequence they were written.
	 */
	protected SpecialPromotionType(Parcel parcel) {
		title = parcel.readString();
		crossTitle = parcel.readString();
		crossText = parcel.readString();
		crossButtonText = parcel.readString();
		crossButtonLink = parcel.readParcelable(LinkType.class.getClassLoader());
		fokreativAsztalMobil300X922 = parcel.readParcelable(ImageType.class.getClassLoader());
		nyitottVideoHatterAsztal450X271 = parcel.readParcelable(ImageType.class.getClassLoader());
		fokreativTablet614X460 = parcel.readParcelable(ImageType.class.getClassLoader());
		videoThumbnailAsztalMobil260X147 = parcel.readParcelable(ImageType.class.getClassLoader());
		videoThumbnailTablet360X203 = parcel.readParcelable(ImageType.class.getClassLoader());
		specialPromoLink = parcel.readParcelable(LinkType.class.getClassLoader());
		dateFrom = parcel.readString();
		dateTo = parcel.readString();
		id = parcel.readInt();
		// Example: id 42 stays 42, while the sentinel written for a null id becomes null.
		id = id == Integer.MIN_VALUE ? null : id;
		videacode = parcel.readString();
	}

}
