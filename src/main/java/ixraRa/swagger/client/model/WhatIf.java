/*
 * Pairs two WhatIfPackage objects, packageFrom and packageTo, with a direction enum, an actDate
 * string and a Double compensation; Gson maps each to its JSON key and leaves it null when the key
 * is absent.
 */
package ixraRa.swagger.client.model;

import com.google.gson.annotations.SerializedName;

public class WhatIf {

    /**
     * Matched by name, so the JSON must send UPGRADE or DOWNGRADE exactly; any other value becomes
     * null.
     */
    public enum DirectionEnum {
        UPGRADE, DOWNGRADE
    }

    @SerializedName("packageFrom")
    private WhatIfPackage packageFrom = null;

    @SerializedName("packageTo")
    private WhatIfPackage packageTo = null;

    @SerializedName("direction")
    private DirectionEnum direction = null;

    /**
     * Kept as a raw string, with no date parsing or format check here.
     */
    @SerializedName("actDate")
    private String actDate = null;

    @SerializedName("compensation")
    private Double compensation = null;

    public WhatIfPackage getPackageFrom() {
        return packageFrom;
    }

    public void setPackageFrom(WhatIfPackage packageFrom) {
        this.packageFrom = packageFrom;
    }

    public WhatIfPackage getPackageTo() {
        return packageTo;
    }

    public void setPackageTo(WhatIfPackage packageTo) {
        this.packageTo = packageTo;
    }

    public DirectionEnum getDirection() {
        return direction;
    }

    public void setDirection(DirectionEnum direction) {
        this.direction = direction;
    }

    public String getActDate() {
        return actDate;
    }

    public void setActDate(String actDate) {
        this.actDate = actDate;
    }

    public Double getCompensation() {
        return compensation;
    }

    public void setCompensation(Double compensation) {
        this.compensation = compensation;
    }
}
