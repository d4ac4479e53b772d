/*
 * Stand-in: the VisualOn SDK's event listener (the SDK is not served).
 */
package com.visualon.OSMPPlayer;

import com.visualon.OSMPPlayer.VOOSMPType.VO_OSMP_RETURN_CODE;

public interface VOCommonPlayerListener {

    enum VO_OSMP_CB_EVENT_ID {
        VO_OSMP_CB_ERROR, VO_OSMP_CB_PLAY_COMPLETE, VO_OSMP_CB_VIDEO_SIZE_CHANGED, VO_OSMP_CB_SEEK_COMPLETE,
        VO_OSMP_CB_VIDEO_RENDER_START, VO_OSMP_CB_LICENSE_FAIL, VO_OSMP_SRC_CB_OPEN_FINISHED,
        VO_OSMP_SRC_CB_CONNECTION_FAIL, VO_OSMP_SRC_CB_DRM_FAIL, VO_OSMP_SRC_CB_PLAYLIST_PARSE_ERR,
        VO_OSMP_SRC_CB_CONNECTION_REJECTED, VO_OSMP_SRC_CB_DRM_AV_OUT_FAIL, VO_OSMP_SRC_CB_DRM_NOT_SECURE,
        VO_OSMP_SRC_CB_ADAPTIVE_STREAMING_ERROR, VO_OSMP_SRC_CB_DRM_PROVISION_FINISH;

        public int getValue() {
            return ordinal() + 1;
        }
    }

    enum VO_OSMP_SRC_ADAPTIVE_STREAMING_ERROR_EVENT {
        VO_OSMP_SRC_ADAPTIVE_STREAMING_ERROR_EVENT_PLAYLIST_PARSEFAIL(1),
        VO_OSMP_SRC_ADAPTIVE_STREAMING_ERROR_EVENT_STREAMING_DRMLICENSEERROR(2),
        VO_OSMP_SRC_ADAPTIVE_STREAMING_ERROR_EVENT_MAX(-1);

        private final int value;

        VO_OSMP_SRC_ADAPTIVE_STREAMING_ERROR_EVENT(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        public static VO_OSMP_SRC_ADAPTIVE_STREAMING_ERROR_EVENT valueOf(int value) {
            for (VO_OSMP_SRC_ADAPTIVE_STREAMING_ERROR_EVENT event : values()) {
                if (event.value == value) {
                    return event;
                }
            }
            return VO_OSMP_SRC_ADAPTIVE_STREAMING_ERROR_EVENT_MAX;
        }
    }

    enum VO_OSMP_CB_SYNC_EVENT_ID {
        VO_OSMP_SRC_CB_DRM_VERIFICATION
    }

    VO_OSMP_RETURN_CODE onVOEvent(VO_OSMP_CB_EVENT_ID id, int param1, int param2, Object obj);

    VO_OSMP_RETURN_CODE onVOSyncEvent(VO_OSMP_CB_SYNC_EVENT_ID id, int param1, int param2, Object obj);
}
