/*
 * Holds one page of a subscription package listing as parsed from XML by Simple XML: a title, a
 * promo text and a list of items. The same object can be passed between Android components as a
 * Parcelable, which writes and reads its three fields in one fixed order.
 */
package hu.meldalio.moziarena.regportal.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * Without strict = false, Simple XML rejects child elements that are not mapped here.
 */
@Root(name = "SVODListDataType")
@Order(elements = {"pageTitle", "pagePromo", "pageSVODList"})
public class SVODListDataType implements Parcelable {

    @Element(required = false)
    public String pageTitle;

    @Element(required = false)
    public String pagePromo;

    // Serialized as a wrapper element with one SVODItem entry per item, and left null when the
    // element is absent.
    @ElementList(entry = "SVODItem", inline = false, required = false)
    public List<SVODListItemDataType> pageSVODList;

    public SVODListDataType(String pageTitle) {
        this.pageTitle=pageTitle;
    }

    public static final Parcelable.Creator<SVODListDataType> CREATOR
            = new Parcelable.Creator<SVODListDataType>() {
        public SVODListDataType createFromParcel(Parcel in) {
            return new SVODListDataType(in);
        }

        public SVODListDataType[] newArray(int size) {
            return new SVODListDataType[size];
        }
    };

    // Reads the fields in the same order writeToParcel writes them; a null list written by
    // writeTypedList comes back as null from createTypedArrayList.
    protected SVODListDataType(Parcel in) {
        pageTitle = in.readString();
        pagePromo = in.readString();
        pageSVODList = in.createTypedArrayList(SVODListItemDataType.CREATOR);
    }

    // Lets Simple XML create the instance before it fills the fields.
    public SVODListDataType() {
    }


    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(pageTitle);
        out.writeString(pagePromo);
        out.writeTypedList(pageSVODList);
    }

    public int describeContents() {
        return 0;
    }

}
