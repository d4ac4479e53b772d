/*
 * Stand-in: the VisualOn SDK's HDMI detector (the SDK is not served).
 */
package com.visualon.OSMPPlayer;

import android.content.Context;

import com.visualon.OSMPPlayer.VOOSMPType.VO_OSMP_RETURN_CODE;

public interface VOCommonPlayerHDMI {

    enum VO_OSMP_HDMI_CONNECTION_STATUS {
        VO_OSMP_HDMISTATE_CONNECT, VO_OSMP_HDMISTATE_DISCONNECT
    }

    interface onHDMIConnectionChangeListener {
        VO_OSMP_RETURN_CODE onHDMIStateChangeEvent(VO_OSMP_HDMI_CONNECTION_STATUS status);
    }

    VO_OSMP_RETURN_CODE enableHDMIDetection(Context context, boolean enable);

    VO_OSMP_RETURN_CODE setOnHDMIConnectionChangeListener(onHDMIConnectionChangeListener listener);
}
