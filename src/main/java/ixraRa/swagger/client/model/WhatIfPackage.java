/*
 * Four strings (package id, description URL, name and price), each filled by Gson from the JSON
 * key of the same name; WhatIf nests two of these.
 */
package ixraRa.swagger.client.model;

import com.google.gson.annotations.SerializedName;

public class WhatIfPackage {

    @SerializedName("packageId")
    private String packageId = null;

    @SerializedName("descriptionUrl")
    private String descriptionUrl = null;

    @SerializedName("name")
    private String name = null;

    /**
     * Price is a String, not a number, so it is kept exactly as sent and any arithmetic needs an
     * explicit parse first.
     */
    @SerializedName("price")
    private String price = null;

    public String getPackageId() {
        return packageId;
    }

    public void setPackageId(String packageId) {
        this.packageId = packageId;
    }

    public String getDescriptionUrl() {
        return descriptionUrl;
    }

    public void setDescriptionUrl(String descriptionUrl) {
        this.descriptionUrl = descriptionUrl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
