/*
 * Common part of every CMS response: a success flag, an error and response metadata. The metadata
 * keys are header-style names such as Content-Type, mapped to Java fields through SerializedName.
 */
package hu.meldalio.tvgo.cms.model;

import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.List;

public class CmsResponse {

    public boolean success;
    public CmsError error;
    public Meta meta;

    public static class Meta {
        @SerializedName("Content-Type")
        public String contentType;
        @SerializedName("Request-Date")
        public Date requestDate;
        @SerializedName("Response-Date")
        public Date responseDate;
        @SerializedName("Reco-Info")
        public RecoInfo recoInfo;

        public static class RecoInfo{
          public List<String> recoBasedPageIds;
        }
    }
}
