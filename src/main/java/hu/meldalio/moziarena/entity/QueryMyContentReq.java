/*
 * Builds the request for a paged query of a user's content, serialized by Simple XML as a
 * QueryMyContentReq element and passable between Android components as a Parcelable. Callers
 * supply contenttype, count and offset through the public constructor, which Simple XML also uses
 * when reading; the optional fields are set directly. The parcel layout alternates strings with
 * nullable Integers written through ActivityRouter, and readFromParcel reads them in the same
 * sequence.
 */
package hu.meldalio.moziarena.entity;

import android.os.Parcel;
import android.os.Parcelable;

import hu.meldalio.tvgo.util.ActivityRouter;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "QueryMyContentReq", strict = false)
public class QueryMyContentReq implements Parcelable {

    public static final Creator<QueryMyContentReq> CREATOR = new Creator<QueryMyContentReq>() {
        @Override
        public QueryMyContentReq createFromParcel(Parcel source) {
            return new QueryMyContentReq(source);
        }

        @Override
        public QueryMyContentReq[] newArray(int size) {
            return new QueryMyContentReq[size];
        }
    };

    /**
     * contenttype, count and offset are marked required, so Simple XML rejects a document that is
     * missing any of them.
     */
    @Element(required = true)
    public String contenttype;

    @Element(required = true)
    public Integer count;

    @Element(required = true)
    public Integer offset;

    @Element(required = false)
    public String order;

    @Element(required = false)
    public Integer productType;

    @Element(required = false)
    public String subjecttype;

    @Element(required = false)
    public Integer isEST;

	private QueryMyContentReq(Parcel source) {
        readFromParcel(source);
	}

    public QueryMyContentReq(@Element(name="contenttype") String contenttype, @Element(name="count") Integer count, @Element(name="offset") Integer offset) {
        this.contenttype = contenttype;
        this.count = count;
        this.offset = offset;
    }

    /**
     * The order here mirrors writeToParcel exactly: contenttype, count, offset, order,
     * productType, subjecttype, isEST. Any mismatch would shift later values into the wrong
     * fields.
     */
    private void readFromParcel(Parcel source) {
        contenttype = source.readString();
        count = ActivityRouter.readInteger(source, count);
        offset = ActivityRouter.readInteger(source, offset);
        order = source.readString();
        productType = ActivityRouter.readInteger(source, productType);
        subjecttype = source.readString();
        isEST = ActivityRouter.readInteger(source, isEST);
    }

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(contenttype);
        ActivityRouter.writeInteger(dest, count);
        ActivityRouter.writeInteger(dest, offset);
        dest.writeString(order);
        ActivityRouter.writeInteger(dest, productType);
        dest.writeString(subjecttype);
        ActivityRouter.writeInteger(dest, isEST);
	}
}
