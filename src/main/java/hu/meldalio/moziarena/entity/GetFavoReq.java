/*
 * Request for favourites in which every field is optional: a content-type enum, a favourite id, a
 * sort order and a channel namespace. Simple XML's @Order names only the contenttype element. On
 * the Parcelable side, writeToParcel writes the four fields in declaration order and the private
 * constructor reads them back in that same order, using ActivityRouter helpers for the enum and
 * the nullable Integer.
 */
package hu.meldalio.moziarena.entity;

import android.os.Parcel;
import android.os.Parcelable;

import hu.meldalio.tvgo.util.ActivityRouter;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "GetFavoReq", strict = false)
@Order(elements = { "contenttype" })
public class GetFavoReq implements Parcelable {
	/**
	 * 可选参数，收藏夹分类
	 */
	@Element(required = false)
	public ContenttypeType contenttype;
	
	/**
	 * 可选参数
	 */
	@Element(required = false)
	public String favoId;
	
	/**
	 * 可选参数，排序方式
	 */
	@Element(required = false)
	public Integer orderType;
	
	/**
	 * 可选参数，频道域
	 */
	@Element(required = false)
	public String channelNamespace;
	
	public GetFavoReq() {}
	
	private GetFavoReq(Parcel source) {
		// Rebuilds the enum through readEnum with ContenttypeType.class; its counterpart on the
		// write side is the first writeBoxed call in writeToParcel.
		contenttype = ActivityRouter.readEnum(source, ContenttypeType.class);
		favoId = source.readString();
		orderType = ActivityRouter.readBoxed(source, orderType);
		channelNamespace = source.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		ActivityRouter.writeBoxed(dest, contenttype);
		dest.writeString(favoId);
		ActivityRouter.writeBoxed(dest, orderType);
		dest.writeString(channelNamespace);
	}
	
	public static final Parcelable.Creator<GetFavoReq> CREATOR = new Parcelable.Creator<GetFavoReq>() {
		@Override
		public GetFavoReq createFromParcel(Parcel source) {
			return new GetFavoReq(source);
		}

		@Override
		public GetFavoReq[] newArray(int size) {
			return new GetFavoReq[size];
		}
	};
}
