/*
 * Stand-in: the VisualOn OSMP player SDK is not served. The type constants the app names, each
 * with the int value it is passed and reported as.
 */
package com.visualon.OSMPPlayer;

public class VOOSMPType {

    public enum VO_OSMP_RETURN_CODE {
        VO_OSMP_ERR_NONE(0), VO_OSMP_ERR_STATUS(2), VO_OSMP_ERR_IMPLEMENT(3), VO_OSMP_ERR_POINTER(4), VO_OSMP_ERR_UNKNOWN(-1);

        private final int value;

        VO_OSMP_RETURN_CODE(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        public static VO_OSMP_RETURN_CODE valueOf(int value) {
            for (VO_OSMP_RETURN_CODE code : values()) {
                if (code.value == value) {
                    return code;
                }
            }
            return VO_OSMP_ERR_UNKNOWN;
        }
    }

    public enum VO_OSMP_PLAYER_ENGINE {
        VO_OSMP_VOME2_PLAYER
    }

    public enum VO_OSMP_DECODER_TYPE {
        VO_OSMP_DEC_VIDEO_SW(1), VO_OSMP_DEC_AUDIO_SW(2), VO_OSMP_DEC_VIDEO_HARDWARE_AUTO_SELECTED(4);

        private final int value;

        VO_OSMP_DECODER_TYPE(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum VO_OSMP_HORIZONTAL {
        VO_OSMP_HORIZONTAL_DEFAULT
    }

    public enum VO_OSMP_VERTICAL {
        VO_OSMP_BOTTOM
    }

    public enum VO_OSMP_MODULE_TYPE {
        VO_OSMP_MODULE_TYPE_DRM_VENDOR_A
    }

    public enum VO_OSMP_SRC_FLAG {
        VO_OSMP_FLAG_SRC_OPEN_ASYNC
    }

    public enum VO_OSMP_SRC_FORMAT {
        VO_OSMP_SRC_AUTO_DETECT
    }
}
