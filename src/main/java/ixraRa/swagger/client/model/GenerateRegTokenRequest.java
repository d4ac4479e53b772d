/*
 * Holds the three values sent when asking for a registration token. Gson maps them to JSON through
 * their SerializedName keys, and the device type is limited to a nested enum that Gson reads and
 * writes as its bare string through the enum's adapter. Equality, hashing and the text form all
 * use the same three fields, so two requests with equal fields match in hash-based collections.
 */
package ixraRa.swagger.client.model;

import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.google.gson.stream.JsonReader;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.Objects;

public class GenerateRegTokenRequest {
    @SerializedName("senderID")
    private String senderID = null;
    @SerializedName("stbDeviceID")
    private String stbDeviceID = null;
    @SerializedName("stbDeviceType")
    private StbDeviceTypeEnum stbDeviceType = null;

    /**
     * Pushes every line after the first four spaces to the right, so a nested value's multi-line
     * text sits under its field in toString; null becomes the text "null".
     */
    private static String toIndentedString(Object o) {
        return o == null ? "null" : o.toString().replace("\n", "\n    ");
    }

    /**
     * Uses getClass rather than instanceof, so an instance of a subclass is never equal to one of
     * this class; each field is compared with Objects.equals, which treats two nulls as equal.
     */
    public boolean equals(Object obj) {
        boolean equal = true;
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        GenerateRegTokenRequest generateRegTokenRequest = (GenerateRegTokenRequest) obj;
        if (!Objects.equals(this.senderID, generateRegTokenRequest.senderID) || !Objects.equals(this.stbDeviceID, generateRegTokenRequest.stbDeviceID) || !Objects.equals(this.stbDeviceType, generateRegTokenRequest.stbDeviceType)) {
            equal = false;
        }
        return equal;
    }

    public String getSenderID() {
        return this.senderID;
    }

    public String getStbDeviceID() {
        return this.stbDeviceID;
    }

    public StbDeviceTypeEnum getStbDeviceType() {
        return this.stbDeviceType;
    }

    /**
     * Hashes the same three fields that equals compares, so equal requests always share a hash.
     */
    public int hashCode() {
        return Objects.hash(new Object[]{this.senderID, this.stbDeviceID, this.stbDeviceType});
    }

    public void setSenderID(String senderID) {
        this.senderID = senderID;
    }

    public void setStbDeviceID(String stbDeviceID) {
        this.stbDeviceID = stbDeviceID;
    }

    public void setStbDeviceType(StbDeviceTypeEnum stbDeviceTypeEnum) {
        this.stbDeviceType = stbDeviceTypeEnum;
    }

    public String toString() {
        return "class GenerateRegTokenRequest {\n    senderID: " + toIndentedString(this.senderID) + "\n    stbDeviceID: " + toIndentedString(this.stbDeviceID) + "\n    stbDeviceType: " + toIndentedString(this.stbDeviceType) + "\n}";
    }

    /**
     * The annotation makes Gson use Adapter for every value of this type, so the JSON carries the
     * string value, for example "DVBC_HDTV", rather than an object.
     */
    @JsonAdapter(StbDeviceTypeEnum.Adapter.class)
    public enum StbDeviceTypeEnum {
        UNKNOWN("UNKNOWN"),
        NIPTV("NIPTV"),
        IPTV("IPTV"),
        ANALOG("ANALOG"),
        DVBC_DIGITAL("DVBC_DIGITAL"),
        DVBS_DIGITAL("DVBS_DIGITAL"),
        DVBC_HDTV("DVBC_HDTV"),
        DVBS_HDTV("DVBS_HDTV"),
        ITV("ITV"),
        PREPAID("PREPAID"),
        HYBRID("HYBRID");

        private String value;

        StbDeviceTypeEnum(String value) {
            this.value = value;
        }

        /**
         * Scans the constants in order and compares the exact, case-sensitive string; text with no
         * match, such as "iptv", gives null rather than an error, so callers must handle a null
         * type.
         */
        public static StbDeviceTypeEnum fromValue(String text) {
            for (StbDeviceTypeEnum stbDeviceTypeEnum : values()) {
                if (String.valueOf(stbDeviceTypeEnum.value).equals(text)) {
                    return stbDeviceTypeEnum;
                }
            }
            return null;
        }

        public String getValue() {
            return this.value;
        }

        public String toString() {
            return String.valueOf(this.value);
        }

        // Reads and writes the enum as its plain string value.
        public static class Adapter extends TypeAdapter<StbDeviceTypeEnum> {
            /**
             * Because it goes through fromValue, an unknown string read from JSON ends up as a
             * null field rather than failing the parse.
             */
            public StbDeviceTypeEnum read(JsonReader reader) throws IOException {
                return StbDeviceTypeEnum.fromValue(String.valueOf(reader.nextString()));
            }

            public void write(JsonWriter writer, StbDeviceTypeEnum stbDeviceTypeEnum) throws IOException {
                writer.value(stbDeviceTypeEnum.getValue());
            }
        }
    }
}
