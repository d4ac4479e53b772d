/*
 * Stand-in: the VisualOn SDK's init parameters (the SDK is not served).
 */
package com.visualon.OSMPPlayer;

public class VOOSMPInitParam {

    public void setContext(android.content.Context context) {
    }

    public void setLibraryPath(String libraryPath) {
    }
}
