/*
 * Stand-in: the VisualOn SDK's HDMI detector (the SDK is not served). There is no HDMI output
 * here, so the connection state never changes and no event is sent.
 */
package com.visualon.OSMPPlayerImpl;

import android.content.Context;

import com.visualon.OSMPPlayer.VOCommonPlayerHDMI;
import com.visualon.OSMPPlayer.VOOSMPType.VO_OSMP_RETURN_CODE;

public class VOCommonPlayerHDMIImpl implements VOCommonPlayerHDMI {

    @Override
    public VO_OSMP_RETURN_CODE enableHDMIDetection(Context context, boolean enable) {
        return VO_OSMP_RETURN_CODE.VO_OSMP_ERR_NONE;
    }

    @Override
    public VO_OSMP_RETURN_CODE setOnHDMIConnectionChangeListener(onHDMIConnectionChangeListener listener) {
        return VO_OSMP_RETURN_CODE.VO_OSMP_ERR_NONE;
    }
}
