/*
 * Holds one action request as an XML element with an optional module, a required action, a
 * required list of parameter entries and a required id attribute, mapped by Simple XML
 * annotations. The same fields also cross an Android Parcel. writeToParcel and the private Parcel
 * constructor handle them in one fixed order, so each side rebuilds exactly what the other
 * produced.
 */
package hu.meldalio.tvgo.omw.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Order;

/**
 * Child elements are serialized in the order module, action, parameters.
 */
@Order(elements = { "module", "action", "parameters" })
public class ActionRequestType implements Parcelable {

    @Element(required = false)
    public String module;

    @Element(required = true)
    public String action;

    @ElementList(required = true, entry = "parameter")
    public ArrayList<Parameter> parameters;

    @Attribute(required = true, name = "id")
    public String id;

    public ActionRequestType() {

    }

    // Leaves module null, and stores the caller's list reference as the parameters field.
    public ActionRequestType(String action, ArrayList<Parameter> parameters, String requestId) {
        this.action = action;
        this.parameters = parameters;
        this.id = requestId;
    }

    // Reads module, action, parameters and id in exactly the order writeToParcel writes them.
    // Changing one side without the other misaligns every later field.
    private ActionRequestType(Parcel parcel) {
        module = parcel.readString();
        action = parcel.readString();
        parameters = parcel.createTypedArrayList(Parameter.CREATOR);
        id = parcel.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(module);
        dest.writeString(action);
        dest.writeTypedList(parameters);
        dest.writeString(id);
    }

    public static final Creator<ActionRequestType> CREATOR = new Creator<ActionRequestType>() {
        @Override
        public ActionRequestType createFromParcel(Parcel source) {
            return new ActionRequestType(source);
        }

        @Override
        public ActionRequestType[] newArray(int size) {
            return new ActionRequestType[size];
        }
    };
}
