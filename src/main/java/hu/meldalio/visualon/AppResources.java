/*
 * Copies ids from the app's generated R class into nested classes named after resource kinds, so
 * the player code reaches its layouts, views, drawables and flags through this one class. Each
 * constant is assigned from R when its class is initialised. Renaming or removing any of these
 * resources therefore breaks the build here.
 */
package hu.meldalio.visualon;

import hu.meldalio.tvgo.R;

/**
 * The resource ids the player view uses, looked up in the app's resources.
 */
public final class AppResources {

    /**
     * A holder of constants only; the private constructor keeps it from being instantiated.
     */
    private AppResources() {
    }

    /**
     * View ids inside the player layout. Spellings such as vopv_CurrentPostionText must match the
     * resource names exactly.
     */
    public static final class id {
        public static final int vopv_BaseLayout = R.id.vopv_BaseLayout;
        public static final int vopv_Bottom_bg = R.id.vopv_Bottom_bg;
        public static final int vopv_CurrentPostionText = R.id.vopv_CurrentPostionText;
        public static final int vopv_DebugText = R.id.vopv_DebugText;
        public static final int vopv_DurationText = R.id.vopv_DurationText;
        public static final int vopv_HdmiText = R.id.vopv_HdmiText;
        public static final int vopv_LeftChannel = R.id.vopv_LeftChannel;
        public static final int vopv_PlayPause = R.id.vopv_PlayPause;
        public static final int vopv_Progress = R.id.vopv_Progress;
        public static final int vopv_RightChannel = R.id.vopv_RightChannel;
        public static final int vopv_SeekBar = R.id.vopv_SeekBar;
        public static final int vopv_Surface = R.id.vopv_Surface;
        public static final int vopv_TitleText = R.id.vopv_TitleText;
        public static final int vopv_audioButton = R.id.vopv_audioButton;
        public static final int vopv_audioGroup = R.id.vopv_audioGroup;
        public static final int vopv_closeImg = R.id.vopv_closeImg;
        public static final int vopv_subtitleButton = R.id.vopv_subtitleButton;
        public static final int vopv_subtitleGroup = R.id.vopv_subtitleGroup;
    }

    public static final class layout {
        public static final int player = R.layout.player;
        public static final int vopv_radio_button = R.layout.vopv_radio_button;
    }

    public static final class drawable {
        public static final int vopv_play_button = R.drawable.vopv_play_button;
        public static final int vopv_player_big_pause_icon = R.drawable.vopv_player_big_pause_icon;
        public static final int vopv_player_big_play_icon = R.drawable.vopv_player_big_play_icon;
    }

    public static final class color {
        public static final int vopv_gray_white_color_selector = R.color.vopv_gray_white_color_selector;
    }

    public static final class string {
        public static final int hdmi_warning = R.string.hdmi_warning;
        public static final int vopv_no_subtitle = R.string.vopv_no_subtitle;
    }

    public static final class bool {
        /**
         * Only the id of a boolean resource; its value is set in the app's resources and read at
         * run time.
         */
        public static final int vopv_use_cap_file = R.bool.vopv_use_cap_file;
    }

    /**
     * These three classes sit beside the kind-named ones and hold animations, a second layout and
     * a second view id under different class names, so code that uses them must pick the matching
     * class.
     */
    public static final class AnimationResources {
        public static final int vopv_control_anim_in = R.anim.vopv_control_anim_in;
        public static final int vopv_control_anim_out = R.anim.vopv_control_anim_out;
    }

    public static final class LayoutResources {
        public static final int activity_demo = R.layout.activity_demo;
    }

    public static final class IdResources {
        public static final int hls_video_view = R.id.hls_video_view;
    }
}
