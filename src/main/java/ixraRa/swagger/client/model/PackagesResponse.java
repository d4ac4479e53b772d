/*
 * Adds to BaseResponse the list from the JSON key packages, which stays null rather than empty
 * when the key is missing.
 */
package ixraRa.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PackagesResponse extends BaseResponse {

    @SerializedName("packages")
    private List<SVODLiveTvPackage> packages = null;

    public List<SVODLiveTvPackage> getPackages() {
        return packages;
    }

    public void setPackages(List<SVODLiveTvPackage> packages) {
        this.packages = packages;
    }
}
