/*
 * User registration data: email, optional password and six three-state flags of ExtBooleanType,
 * bound to XML child elements in the @Order sequence and copied through a Parcel. The Parcel form
 * is eight strings: email, password, then the six flags. The Parcel flag order differs from
 * @Order, because hasRecommendation comes last in the Parcel but right after
 * NewsletterSubscription in the XML. Only the Parcel constructor and writeToParcel have to agree
 * with each other, and the XML order comes from @Order alone.
 */
package hu.meldalio.moziarena.regportal.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Order;

@Order(elements = {"Email", "Password", "NewsletterSubscription", "HasRecommendation", "HasSSO", "HasSSOLogin", "HasRegPortal", "HasHuawei"})
public class UserRegistrationType implements Parcelable {
        // Email is the only required element, so an XML read without it fails.
        @Element(name = "Email", required = true)
        public String email;

    @Element(name = "Password", required = false)
    public String password;

        @Element(name = "NewsletterSubscription", required = false)
        public ExtBooleanType newsletterSubscription;

        @Element(name = "HasSSO", required = false)
        public ExtBooleanType hasSSO;

        @Element(name = "HasSSOLogin", required = false)
        public ExtBooleanType hasSSOLogin;

        @Element(name = "HasRegPortal", required = false)
        public ExtBooleanType hasRegPortal;

        @Element(name = "HasHuawei", required = false)
        public ExtBooleanType hasHuawei;

        @Element(name = "HasRecommendation", required = false)
        public ExtBooleanType hasRecommendation;

        protected UserRegistrationType(Parcel in) {
                email = in.readString();
                password = in.readString();
                // Each flag is parsed with fromValue; if that throws for the incoming text, the
                // flag falls back to UNDEFINED rather than null, so one bad string does not abort
                // the rest of the read.
                try { newsletterSubscription = ExtBooleanType.fromValue(in.readString()); } catch (Exception e) { newsletterSubscription = ExtBooleanType.UNDEFINED; }
                try { hasSSO = ExtBooleanType.fromValue(in.readString()); } catch (Exception e) { hasSSO = ExtBooleanType.UNDEFINED; }
                try { hasSSOLogin = ExtBooleanType.fromValue(in.readString()); } catch (Exception e) { hasSSOLogin = ExtBooleanType.UNDEFINED; }
                try { hasRegPortal = ExtBooleanType.fromValue(in.readString()); } catch (Exception e) { hasRegPortal = ExtBooleanType.UNDEFINED; }
                try { hasHuawei = ExtBooleanType.fromValue(in.readString()); } catch (Exception e) { hasHuawei = ExtBooleanType.UNDEFINED; }
                try { hasRecommendation = ExtBooleanType.fromValue(in.readString()); } catch (Exception e) { hasRecommendation = ExtBooleanType.UNDEFINED; }
        }

        public static final Creator<UserRegistrationType> CREATOR = new Creator<UserRegistrationType>() {
                @Override
                public UserRegistrationType createFromParcel(Parcel in) {
                        return new UserRegistrationType(in);
                }

                @Override
                public UserRegistrationType[] newArray(int size) {
                        return new UserRegistrationType[size];
                }
        };

        public UserRegistrationType() {

        }

        // Sets only the email; password and every flag stay null until assigned.
        public UserRegistrationType(String e) {
                email = e;
        }

        @Override
        public int describeContents() {
                return 0;
        }

        // A null flag is written as a null string; name() is written for the others.
        @Override
        public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(email);
                dest.writeString(password);
                dest.writeString(newsletterSubscription == null ? null : newsletterSubscription.name());
                dest.writeString(hasSSO == null ? null : hasSSO.name());
                dest.writeString(hasSSOLogin == null ? null : hasSSOLogin.name());
                dest.writeString(hasRegPortal == null ? null : hasRegPortal.name());
                dest.writeString(hasHuawei == null ? null : hasHuawei.name());
                dest.writeString(hasRecommendation == null ? null : hasRecommendation.name());
        }
}
