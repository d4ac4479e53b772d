/*
 * Stand-in: the VisualOn SDK's track selection types (the SDK is not served).
 */
package com.visualon.OSMPPlayer;

public interface VOCommonPlayerAssetSelection {

    interface VOOSMPAssetIndex {
        int getVideoIndex();

        int getAudioIndex();

        int getSubtitleIndex();
    }

    interface VOOSMPAssetProperty {
        int getPropertyCount();

        String getKey(int index);

        Object getValue(int index);
    }
}
