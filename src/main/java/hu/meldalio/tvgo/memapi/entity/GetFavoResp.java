package hu.meldalio.tvgo.memapi.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * Answer of GetFavorite: Result's fields first in the parcel, then the favourites list.
 */
public class GetFavoResp extends Result {

	public ArrayList<Content> favoritelist;

	public GetFavoResp() {
	}

	private GetFavoResp(Parcel in) {
		super(in);
		favoritelist = in.createTypedArrayList(Content.CREATOR);
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeTypedList(favoritelist);
	}

	public static final Parcelable.Creator<GetFavoResp> CREATOR = new Parcelable.Creator<GetFavoResp>() {
		@Override
		public GetFavoResp createFromParcel(Parcel source) {
			return new GetFavoResp(source);
		}

		@Override
		public GetFavoResp[] newArray(int size) {
			return new GetFavoResp[size];
		}
	};

	/**
	 * One favourite: the content id and type, with the favourite's own id and time.
	 */
	public static class Content implements Parcelable {
		public String id;
		public String type;
		public String favoId;
		public String collectTime;

		public Content(String id, String type, String favoId, String collectTime) {
			this.id = id;
			this.type = type;
			this.favoId = favoId;
			this.collectTime = collectTime;
		}

		private Content(Parcel in) {
			this(in.readString(), in.readString(), in.readString(), in.readString());
		}

		/**
		 * True for the VOD content types (VOD, VIDEO_VOD, ...), false for channels and programmes.
		 */
		public boolean isVodType() {
			return type != null && type.endsWith(ContenttypeType.VOD.name());
		}

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeString(id);
			dest.writeString(type);
			dest.writeString(favoId);
			dest.writeString(collectTime);
		}

		public static final Parcelable.Creator<Content> CREATOR = new Parcelable.Creator<Content>() {
			@Override
			public Content createFromParcel(Parcel source) {
				return new Content(source);
			}

			@Override
			public Content[] newArray(int size) {
				return new Content[size];
			}
		};
	}
}
