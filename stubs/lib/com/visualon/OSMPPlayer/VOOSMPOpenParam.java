/*
 * Stand-in: the VisualOn SDK's open parameters (the SDK is not served).
 */
package com.visualon.OSMPPlayer;

public class VOOSMPOpenParam {

    public void setDecoderType(int decoderType) {
    }
}
