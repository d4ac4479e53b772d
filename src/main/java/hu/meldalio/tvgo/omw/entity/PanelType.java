/*
 * Models a page panel as Simple XML parses it: attributes for identity, paging, recommendation and
 * match data, plus optional child elements. The children are a title, a call-to-action link, an
 * image, a nested More block with lists of linked content, and a Boxes block with one mixed
 * content list. PanelType, More and Boxes are each Parcelables whose writeToParcel and private
 * Parcel constructor must visit fields in the same order. Six Integer attributes are parcelled as
 * ints, with Integer.MIN_VALUE marking null. More can hold PanelType and PageType values, so
 * parcelling recurses through nested panels.
 */
package hu.meldalio.tvgo.omw.entity;

import android.os.Parcel;
import android.os.Parcelable;

import hu.meldalio.tvgo.util.ActivityRouter;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.ElementListUnion;
import org.simpleframework.xml.Order;

/**
 * Fixes the order in which Simple XML writes the child elements.
 */
@Order(elements = {"title", "ctaButton", "recommendationText", "more", "image", "menu", "boxes"})
public class PanelType implements Parcelable {

	@Override
	public int describeContents() {
		return 0;
	}

	// The order written here is the order the Parcel constructor reads, so a new field must be
	// inserted at the same position on both sides. contextDependent goes as one byte, 1 for true.
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(title);
		dest.writeParcelable(ctaButton, flags);
		dest.writeString(recommendationText);
		dest.writeParcelable(more, flags);
		dest.writeParcelable(image, flags);
		dest.writeTypedList(menu);
		dest.writeParcelable(boxes, flags);
		dest.writeString(id);
		dest.writeString(type);
		dest.writeString(parentId);
		dest.writeByte((byte) (contextDependent ? 1 : 0));
		// Unboxing a null Integer throws NullPointerException, and the catch then writes
		// Integer.MIN_VALUE, which the constructor turns back into null. For example, total ==
		// null writes MIN_VALUE and reads back as null, while total == 25 round-trips as 25. The
		// same pattern covers offset, limit, rightOrder, position and recoMobilePosition.
		try {
			dest.writeInt(total);
		} catch (Exception e) {
			dest.writeInt(Integer.MIN_VALUE);
		}
		try {
			dest.writeInt(offset);
		} catch (Exception e) {
			dest.writeInt(Integer.MIN_VALUE);
		}
		try {
			dest.writeInt(limit);
		} catch (Exception e) {
			dest.writeInt(Integer.MIN_VALUE);
		}
		dest.writeString(scenarioId);
		dest.writeString(rightOrderName);
		try {
			dest.writeInt(rightOrder);
		} catch (Exception e) {
			dest.writeInt(Integer.MIN_VALUE);
		}
		try {
			dest.writeInt(position);
		} catch (Exception e) {
			dest.writeInt(Integer.MIN_VALUE);
		}
		try {
			dest.writeInt(recoMobilePosition);
		} catch (Exception e) {
			dest.writeInt(Integer.MIN_VALUE);
		}
		dest.writeString(recoKeepContent);
		// recoChannelId, hasLiveMatch and nextMatchStartDate go through ActivityRouter helpers;
		// the constructor calls the read counterparts in this same order.
		ActivityRouter.writeNullable(dest, recoChannelId);
		dest.writeString(cached);
		dest.writeString(execute);
		ActivityRouter.writeNullable(dest, hasLiveMatch);
		ActivityRouter.writeNullable(dest, nextMatchStartDate);
	}

	public PanelType() {
		;
	}

	// Builds a panel with only its identity set; every other attribute and element stays null or
	// false.
	public PanelType(String id, String type, String parentId) {
		this.id = id;
		this.type = type;
		this.parentId = parentId;
	}

	// Mirrors writeToParcel field for field, reading each nested Parcelable with its own class's
	// loader.
	private PanelType(Parcel in) {
		title = in.readString();
		ctaButton = in.readParcelable(LinkType.class.getClassLoader());
		recommendationText = in.readString();
		more = in.readParcelable(More.class.getClassLoader());
		image = in.readParcelable(ImageType.class.getClassLoader());
		menu = in.createTypedArrayList(MenuType.CREATOR);
		boxes = in.readParcelable(Boxes.class.getClassLoader());
		id = in.readString();
		try {
			type = in.readString();
		} catch (Exception ignored) {
			type = null;
		}
		parentId = in.readString();
		contextDependent = in.readByte() != 0;
		// Integer.MIN_VALUE is reserved as the null marker, so a stored value equal to it also
		// comes back as null.
		total = in.readInt();
		if (total == Integer.MIN_VALUE) {
			total = null;
		}
		offset = in.readInt();
		if (offset == Integer.MIN_VALUE) {
			offset = null;
		}
		limit = in.readInt();
		if (limit == Integer.MIN_VALUE) {
			limit = null;
		}
		scenarioId = in.readString();
		rightOrderName = in.readString();
		rightOrder = in.readInt();
		if (rightOrder == Integer.MIN_VALUE) {
			rightOrder = null;
		}
		position = in.readInt();
		if (position == Integer.MIN_VALUE) {
			position = null;
		}
		recoMobilePosition = in.readInt();
		if (recoMobilePosition == Integer.MIN_VALUE) {
			recoMobilePosition = null;
		}
		recoKeepContent = in.readString();
		recoChannelId = ActivityRouter.readNullable(in, recoChannelId);
		cached = in.readString();
		execute = in.readString();
		hasLiveMatch = ActivityRouter.readNullable(in, hasLiveMatch);
		nextMatchStartDate = ActivityRouter.readNullable(in, nextMatchStartDate);
	}

	public static final Parcelable.Creator<PanelType> CREATOR = new Parcelable.Creator<PanelType>() {
		@Override
		public PanelType createFromParcel(Parcel in) {
			return new PanelType(in);
		}

		@Override
		public PanelType[] newArray(int size) {
			return new PanelType[size];
		}
	};

	//attributes
	@Attribute(name = "id", required = false)
	public String id;
	// The only required attribute here, so Simple XML rejects a panel element without it. It is
	// kept as a raw string, not as a PanelTypeType.
	@Attribute(name = "type", required = true)
	public String type;
	@Attribute(name = "parentId", required = false)
	public String parentId;
	@Attribute(name = "contextDependent", required = false)
	public boolean contextDependent;
	@Attribute(name = "total", required = false)
	public Integer total;
	@Attribute(name = "offset", required = false)
	public Integer offset;
	@Attribute(name = "limit", required = false)
	public Integer limit;
	@Attribute(name = "scenarioId", required = false)
	public String scenarioId;
	@Attribute(name = "rightOrderName", required = false)
	public String rightOrderName;
	@Attribute(name = "rightOrder", required = false)
	public Integer rightOrder;
	@Attribute(name = "position", required = false)
	public Integer position;
	// Bound to the XML attribute reco_mobil_position, whose name differs from the field's.
	@SuppressWarnings("NullableProblems")
	@Attribute(name = "reco_mobil_position", required = false)
	public Integer recoMobilePosition;
	@Attribute(name = "recoKeepContent", required = false)
	public String recoKeepContent;
	@Attribute(name = "recoChannelId", required = false)
	public Integer recoChannelId;
	@Attribute(name = "cached", required = false)
	public String cached;
	@Attribute(name = "execute", required = false)
	public String execute;
	@Attribute(name = "hasLiveMatch", required = false)
	public Integer hasLiveMatch;
	@Attribute(name = "nextMatchStartDate", required = false)
	public Date nextMatchStartDate;

	//elements
	@Element(required = false)
	public String title;
	@Element(required = false)
	public LinkType ctaButton;
	@Element(required = false)
	public String recommendationText;
	@Element(required = false)
	public ImageType image;
	@Element(required = false)
	public More more;
	@Element(required = false)
	public Boxes boxes;
	@ElementList(inline = true, entry = "menu", required = false)
	public List<MenuType> menu;

	// Holds a "more" link, with required title and href attributes, together with optional inline
	// lists of linked pages, menus, panels and content items; @Order fixes their XML output order.
	@Order(elements = {"page", "menu", "panel", "movie",
			"trailer", "article", "series", "liveTv", "contentCategory", "channel", "radio", "localTv", "specialPromotion"})
	public static class More implements Parcelable {

		@Override
		public int describeContents() {
			return 0;
		}

		// Parcel order is page, the twelve lists from menu to specialPromotion, then title and
		// href, and More(Parcel) reads in that order. writeTypedList writes a null list as a
		// marker that createTypedArrayList reads back as null.
		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeParcelable(page, flags);
			dest.writeTypedList(menu);
			dest.writeTypedList(panel);
			dest.writeTypedList(movie);
			dest.writeTypedList(trailer);
			dest.writeTypedList(article);
			dest.writeTypedList(series);
			dest.writeTypedList(liveTv);
			dest.writeTypedList(contentCategory);
			dest.writeTypedList(channel);
			dest.writeTypedList(radio);
			dest.writeTypedList(localTv);
			dest.writeTypedList(specialPromotion);
			dest.writeString(title);
			dest.writeString(href);
		}

		private More(Parcel in) {
			// Each list is rebuilt with its element type's CREATOR, so panel rebuilds full
			// PanelType objects recursively.
			page = in.readParcelable(PageType.class.getClassLoader());
			menu = in.createTypedArrayList(MenuType.CREATOR);
			panel = in.createTypedArrayList(PanelType.CREATOR);
			movie = in.createTypedArrayList(MovieType.CREATOR);
			trailer = in.createTypedArrayList(TrailerType.CREATOR);
			article = in.createTypedArrayList(ArticleType.CREATOR);
			series = in.createTypedArrayList(SeriesType.CREATOR);
			liveTv = in.createTypedArrayList(LiveTvType.CREATOR);
			contentCategory = in.createTypedArrayList(ContentCategoryType.CREATOR);
			channel = in.createTypedArrayList(ChannelType.CREATOR);
			radio = in.createTypedArrayList(RadioType.CREATOR);
			localTv = in.createTypedArrayList(LocalTvType.CREATOR);
			specialPromotion = in.createTypedArrayList(SpecialPromotionType.CREATOR);
			title = in.readString();
			href = in.readString();
		}

		public More() {

		}

		// Creates a link-only block with no content lists.
		public More(String title, String href) {
			this.title = title;
			this.href = href;
		}

		public static final Parcelable.Creator<More> CREATOR = new Parcelable.Creator<More>() {
			@Override
			public More createFromParcel(Parcel in) {
				return new More(in);
			}

			@Override
			public More[] newArray(int size) {
				return new More[size];
			}
		};

		//attributes
		@Attribute(name = "title", required = true)
		public String title;
		@Attribute(name = "href", required = true)
		public String href;

		//elements
		@Element(required = false)
		public PageType page;
		@ElementList(inline = true, entry = "panel", required = false)
		public ArrayList<PanelType> panel;
		@ElementList(inline = true, entry = "menu", required = false)
		public ArrayList<MenuType> menu;
		@ElementList(inline = true, entry = "article", required = false)
		public ArrayList<ArticleType> article;
		@ElementList(inline = true, entry = "channel", required = false)
		public ArrayList<ChannelType> channel;
		@ElementList(inline = true, entry = "contentCategory", required = false)
		public ArrayList<ContentCategoryType> contentCategory;
		@ElementList(inline = true, entry = "movie", required = false)
		public ArrayList<MovieType> movie;
		@ElementList(inline = true, entry = "liveTv", required = false)
		public ArrayList<LiveTvType> liveTv;
		@ElementList(inline = true, entry = "series", required = false)
		public ArrayList<SeriesType> series;
		@ElementList(inline = true, entry = "trailer", required = false)
		public ArrayList<TrailerType> trailer;
		@ElementList(inline = true, entry = "radio", required = false)
		public List<RadioType> radio;
		@ElementList(inline = true, entry = "localTv", required = false)
		public List<LocalTvType> localTv;
		@ElementList(inline = true, entry = "specialPromotion", required = false)
		public List<SpecialPromotionType> specialPromotion;
	}

	// Wraps the single list holding a panel's content items of mixed types.
	public static class Boxes implements Parcelable {
		/**
		 * Simple XML gathers every listed entry element, whatever its name, into
		 * movieOrTrailerOrSeries as an instance of the mapped class, so elements are typed only as
		 * Object.
		 */
		@ElementListUnion({
				@ElementList(entry = "movie", type = MovieType.class, inline = true, required = false),
				@ElementList(entry = "trailer", type = TrailerType.class, inline = true, required = false),
				@ElementList(entry = "series", type = SeriesType.class, inline = true, required = false),
				@ElementList(entry = "liveTv", type = LiveTvType.class, inline = true, required = false),
				@ElementList(entry = "article", type = ArticleType.class, inline = true, required = false),
				@ElementList(entry = "specialAdvertisement", type = SpecialAdvertisementType.class, inline = true, required = false),
				@ElementList(entry = "radio", type = RadioType.class, inline = true, required = false),
				@ElementList(entry = "localTv", type = LocalTvType.class, inline = true, required = false),
				@ElementList(entry = "specialPromotion", type = SpecialPromotionType.class, inline = true, required = false),
				@ElementList(entry = "resztvevo", type = ResztvevoType.class, inline = true, required = false),
				@ElementList(entry = "merkozes", type = MerkozesType.class, inline = true, required = false),
				@ElementList(entry = "versenyzo", type = VersenyzoType.class, inline = true, required = false)
		})
		public ArrayList<Object> movieOrTrailerOrSeries;

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			// writeValue records the list and each element with a type tag, so elements must be
			// values that Parcel can write, such as Parcelables. A null list round-trips as null.
			dest.writeValue(movieOrTrailerOrSeries);
		}

		private Boxes(Parcel in) {
			// The Boxes class loader resolves the Parcelable element classes; the unchecked cast
			// relies on writeToParcel having written this list.
			movieOrTrailerOrSeries = (ArrayList<Object>) in.readValue(Boxes.class.getClassLoader());
		}

		public Boxes() {

		}

		public static final Parcelable.Creator<Boxes> CREATOR = new Parcelable.Creator<Boxes>() {
			@Override
			public Boxes createFromParcel(Parcel in) {
				return new Boxes(in);
			}

			@Override
			public Boxes[] newArray(int size) {
				return new Boxes[size];
			}
		};
	}
}
