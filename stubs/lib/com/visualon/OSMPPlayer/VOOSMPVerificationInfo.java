/*
 * Stand-in: the VisualOn SDK's DRM verification data (the SDK is not served).
 */
package com.visualon.OSMPPlayer;

public class VOOSMPVerificationInfo {

    private String verificationString;

    public void setDataFlag(int dataFlag) {
    }

    public void setVerificationString(String verificationString) {
        this.verificationString = verificationString;
    }

    public String getVerificationString() {
        return verificationString;
    }
}
