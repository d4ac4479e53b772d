/*
 * Stand-in renderer for the VisualOn OSMP player SDK, which is not served. It takes the source,
 * keeps the play state and position by the clock, and reports the SDK's events back through the
 * listener the app gives it, on the main thread. It refuses every licence, so an opened source
 * reports LICENSE_FAIL and never plays. It decodes and draws nothing, and has one track
 * of each kind.
 */
package com.visualon.OSMPPlayerImpl;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.SurfaceView;

import com.visualon.OSMPPlayer.VOCommonPlayer;
import com.visualon.OSMPPlayer.VOCommonPlayerAssetSelection.VOOSMPAssetIndex;
import com.visualon.OSMPPlayer.VOCommonPlayerAssetSelection.VOOSMPAssetProperty;
import com.visualon.OSMPPlayer.VOCommonPlayerListener;
import com.visualon.OSMPPlayer.VOCommonPlayerListener.VO_OSMP_CB_EVENT_ID;
import com.visualon.OSMPPlayer.VOOSMPInitParam;
import com.visualon.OSMPPlayer.VOOSMPOpenParam;
import com.visualon.OSMPPlayer.VOOSMPType.VO_OSMP_HORIZONTAL;
import com.visualon.OSMPPlayer.VOOSMPType.VO_OSMP_MODULE_TYPE;
import com.visualon.OSMPPlayer.VOOSMPType.VO_OSMP_PLAYER_ENGINE;
import com.visualon.OSMPPlayer.VOOSMPType.VO_OSMP_RETURN_CODE;
import com.visualon.OSMPPlayer.VOOSMPType.VO_OSMP_SRC_FLAG;
import com.visualon.OSMPPlayer.VOOSMPType.VO_OSMP_SRC_FORMAT;
import com.visualon.OSMPPlayer.VOOSMPType.VO_OSMP_VERTICAL;
import com.visualon.OSMPPlayer.VOOSMPVerificationInfo;

public class VOCommonPlayerImpl implements VOCommonPlayer {

    private static final VO_OSMP_RETURN_CODE OK = VO_OSMP_RETURN_CODE.VO_OSMP_ERR_NONE;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private VOCommonPlayerListener listener;
    private String source;
    private boolean running;
    private long position;
    private long startedAt;
    private int audioIndex;
    private int subtitleIndex;

    private void post(final VO_OSMP_CB_EVENT_ID id, final int param1) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onVOEvent(id, param1, 0, null);
                }
            }
        });
    }

    private VO_OSMP_RETURN_CODE opened() {
        return source != null ? OK : VO_OSMP_RETURN_CODE.VO_OSMP_ERR_STATUS;
    }

    @Override
    public VO_OSMP_RETURN_CODE init(VO_OSMP_PLAYER_ENGINE engine, VOOSMPInitParam param) {
        return OK;
    }

    @Override
    public VO_OSMP_RETURN_CODE setDRMFilePath(String path) {
        return OK;
    }

    /** A stand-in cannot verify a licence, so it refuses every one. */
    @Override
    public VO_OSMP_RETURN_CODE setLicenseContent(byte[] content) {
        return VO_OSMP_RETURN_CODE.VO_OSMP_ERR_STATUS;
    }

    @Override
    public VO_OSMP_RETURN_CODE setDRMLibrary(String libraryName, String apiName) {
        return OK;
    }

    /** Verification is accepted when it names a server; the provisioning then finishes. */
    @Override
    public VO_OSMP_RETURN_CODE setDRMVerificationInfo(VOOSMPVerificationInfo info) {
        if (info.getVerificationString() == null || info.getVerificationString().isEmpty()) {
            return VO_OSMP_RETURN_CODE.VO_OSMP_ERR_POINTER;
        }
        post(VO_OSMP_CB_EVENT_ID.VO_OSMP_SRC_CB_DRM_PROVISION_FINISH, 0);
        return OK;
    }

    @Override
    public String getDRMUniqueIdentifier() {
        return Build.SERIAL;
    }

    @Override
    public String getVersion(VO_OSMP_MODULE_TYPE module) {
        // One fixed text for every module, unlike the SDK, which reports the version of the module
        // asked for.
        return "stand-in";
    }

    @Override
    public VO_OSMP_RETURN_CODE setView(SurfaceView view) {
        return OK;
    }

    @Override
    public VO_OSMP_RETURN_CODE setOnEventListener(VOCommonPlayerListener listener) {
        this.listener = listener;
        return OK;
    }

    @Override
    public VO_OSMP_RETURN_CODE setDeviceCapabilityByFile(String path) {
        return OK;
    }

    @Override
    public VO_OSMP_RETURN_CODE setSubtitleFontSizeScale(int scale) {
        return OK;
    }

    @Override
    public VO_OSMP_RETURN_CODE setSubtitleGravity(VO_OSMP_HORIZONTAL horizontal, VO_OSMP_VERTICAL vertical) {
        return OK;
    }

    @Override
    public VO_OSMP_RETURN_CODE enableSubtitle(boolean enable) {
        return OK;
    }

    @Override
    public VO_OSMP_RETURN_CODE setInitialBitrate(int bitrate) {
        return OK;
    }

    /** Takes the source; LICENSE_FAIL follows (no licence is ever accepted), or CONNECTION_FAIL for a source that is no URL. */
    @Override
    public VO_OSMP_RETURN_CODE open(String url, VO_OSMP_SRC_FLAG flag, VO_OSMP_SRC_FORMAT format, VOOSMPOpenParam param) {
        if (url == null || !url.contains("://")) {
            post(VO_OSMP_CB_EVENT_ID.VO_OSMP_SRC_CB_CONNECTION_FAIL, 0);
            return OK;
        }
        source = url;
        position = 0;
        post(VO_OSMP_CB_EVENT_ID.VO_OSMP_CB_LICENSE_FAIL, 0);
        return OK;
    }

    @Override
    public VO_OSMP_RETURN_CODE start() {
        if (source == null) {
            return VO_OSMP_RETURN_CODE.VO_OSMP_ERR_STATUS;
        }
        if (!running) {
            running = true;
            startedAt = SystemClock.uptimeMillis();
            post(VO_OSMP_CB_EVENT_ID.VO_OSMP_CB_VIDEO_RENDER_START, 0);
        }
        return OK;
    }

    @Override
    public VO_OSMP_RETURN_CODE pause() {
        position = getPosition();
        running = false;
        return opened();
    }

    @Override
    public boolean canBePaused() {
        return source != null;
    }

    @Override
    public VO_OSMP_RETURN_CODE stop() {
        running = false;
        position = 0;
        return opened();
    }

    @Override
    public VO_OSMP_RETURN_CODE close() {
        running = false;
        source = null;
        return OK;
    }

    @Override
    public VO_OSMP_RETURN_CODE destroy() {
        close();
        listener = null;
        handler.removeCallbacksAndMessages(null);
        return OK;
    }

    @Override
    public VO_OSMP_RETURN_CODE suspend(boolean keepAudio) {
        return pause();
    }

    @Override
    public VO_OSMP_RETURN_CODE resume(SurfaceView view) {
        return start();
    }

    @Override
    public VO_OSMP_RETURN_CODE setSurfaceChangeFinished() {
        return OK;
    }

    /** A stream has no end: duration 0, positions within a window from 0 to now. */
    @Override
    public long getDuration() {
        return 0;
    }

    @Override
    public long getPosition() {
        return running ? position + SystemClock.uptimeMillis() - startedAt : position;
    }

    @Override
    public long setPosition(long newPosition) {
        position = Math.max(0, newPosition);
        startedAt = SystemClock.uptimeMillis();
        post(VO_OSMP_CB_EVENT_ID.VO_OSMP_CB_SEEK_COMPLETE, 0);
        return position;
    }

    @Override
    public long getMinPosition() {
        return 0;
    }

    @Override
    public long getMaxPosition() {
        return getPosition();
    }

    @Override
    public int getAudioCount() {
        return source != null ? 1 : 0;
    }

    @Override
    public int getSubtitleCount() {
        return source != null ? 1 : 0;
    }

    private VOOSMPAssetProperty track(final String description) {
        return new VOOSMPAssetProperty() {
            @Override
            public int getPropertyCount() {
                return 2;
            }

            @Override
            public String getKey(int index) {
                return index == 0 ? "codec" : "description";
            }

            @Override
            public Object getValue(int index) {
                return index == 0 ? "none" : description;
            }
        };
    }

    @Override
    public VOOSMPAssetProperty getVideoProperty(int index) {
        return track("video " + index);
    }

    @Override
    public VOOSMPAssetProperty getAudioProperty(int index) {
        return track("audio " + index);
    }

    @Override
    public VOOSMPAssetProperty getSubtitleProperty(int index) {
        return track("subtitle " + index);
    }

    @Override
    public VO_OSMP_RETURN_CODE selectAudio(int index) {
        audioIndex = index;
        return opened();
    }

    @Override
    public VO_OSMP_RETURN_CODE selectSubtitle(int index) {
        subtitleIndex = index;
        return opened();
    }

    @Override
    public VO_OSMP_RETURN_CODE commitSelection() {
        return opened();
    }

    @Override
    public VOOSMPAssetIndex getPlayingAsset() {
        if (source == null) {
            return null;
        }
        return new VOOSMPAssetIndex() {
            @Override
            public int getVideoIndex() {
                return 0;
            }

            @Override
            public int getAudioIndex() {
                return audioIndex;
            }

            @Override
            public int getSubtitleIndex() {
                return subtitleIndex;
            }
        };
    }

    @Override
    public String getDeviceModel() {
        return Build.MODEL;
    }

    @Override
    public String getOSVersion() {
        return Build.VERSION.RELEASE;
    }

    @Override
    public long getMaxCPUFrequency() {
        // Always 0 here, whatever the device, where the SDK reports the device's highest CPU
        // clock.
        return 0;
    }

    @Override
    public long getNumberOfCores() {
        return Runtime.getRuntime().availableProcessors();
    }

    @Override
    public boolean hasNeon() {
        return false;
    }

    @Override
    public String getProcessorType() {
        return System.getProperty("os.arch");
    }
}
