/*
 * Embeds a VisualOn SDK player with DRM into a layout that holds a video surface, overlay
 * controls, audio and subtitle menus, progress and debug readouts, and HDMI handling. The host
 * sets the path, VCAS address, listener and options, calls initController, then openAndPlay; if
 * the surface is not ready the start is held in pendingStart until the surface callbacks create
 * the SDK player via initSdk and replay it. startPlayback may configure the DRM library and
 * verification before openSource opens the stream asynchronously, and playerListener starts
 * playback when the open finishes. Errors go through the report methods, which queue a stop or
 * release and notify eventListener. Timer threads only post message ids to ProgressHandler, which
 * updates the views on the handler's thread, while flags such as paused, playing, opened,
 * surfaceReady and pendingStart carry state between callbacks.
 */
package hu.meldalio.visualon;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.format.DateUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;

import com.visualon.OSMPPlayer.VOCommonPlayer;
import com.visualon.OSMPPlayer.VOCommonPlayerAssetSelection.VOOSMPAssetIndex;
import com.visualon.OSMPPlayer.VOCommonPlayerAssetSelection.VOOSMPAssetProperty;
import com.visualon.OSMPPlayer.VOCommonPlayerHDMI;
import com.visualon.OSMPPlayer.VOCommonPlayerHDMI.VO_OSMP_HDMI_CONNECTION_STATUS;
import com.visualon.OSMPPlayer.VOCommonPlayerListener;
import com.visualon.OSMPPlayer.VOOSMPOpenParam;
import com.visualon.OSMPPlayer.VOOSMPType.VO_OSMP_DECODER_TYPE;
import com.visualon.OSMPPlayer.VOOSMPType.VO_OSMP_HORIZONTAL;
import com.visualon.OSMPPlayer.VOOSMPType.VO_OSMP_MODULE_TYPE;
import com.visualon.OSMPPlayer.VOOSMPType.VO_OSMP_RETURN_CODE;
import com.visualon.OSMPPlayer.VOOSMPType.VO_OSMP_SRC_FLAG;
import com.visualon.OSMPPlayer.VOOSMPType.VO_OSMP_SRC_FORMAT;
import com.visualon.OSMPPlayer.VOOSMPType.VO_OSMP_VERTICAL;
import com.visualon.OSMPPlayer.VOOSMPVerificationInfo;
import com.visualon.OSMPPlayerImpl.VOCommonPlayerHDMIImpl;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ArrayBlockingQueue;

/**
 * Class for constructing the DRM protected video player. This class handles
 * the player views for the user interface.
 */
public class VisualOnPlayerView extends RelativeLayout implements SurfaceHolder.Callback,
        OnSeekBarChangeListener, VOCommonPlayerHDMI.onHDMIConnectionChangeListener {
    private static final String TAG = "VisualOnPlayerView";
    /**
     * Tag for debug log lines that name each SDK call just before it is made, kept apart from TAG
     * so SDK traffic can be filtered on its own.
     */
    private static final String TAG_SDK = "sdk_player";

    /**
     * Set to true in order to add secure flag to surface view
     */
    private static boolean secureSurface = true;

    /**
     * Determines if we're below JellyBeanMr2 (API level 18)
     */
    private static final boolean isBelowJellyBeanMr2 = android.os.Build.VERSION.SDK_INT < 18;
    // JNI library name for DRM
    private final String drmLibraryName = isBelowJellyBeanMr2 ? "voDRM_Verimatrix_AES128_S42" :
            "voDRM_Verimatrix_AES128_S43";
    /**
     * Entry-point name passed with drmLibraryName to setDRMLibrary in preConfigureDrm.
     */
    private final String drmApiName = "voGetVerimatrixDRMAPI";
    // timers for updating progress seekbar and debug info
    private Timer progressTimer;
    private TimerTask progressTask;
    /**
     * Created first in initViews; the timer tasks run on Timer threads and only send message ids 3
     * (seek bar) and 4 (debug text) here, so the views are touched only on the thread whose looper
     * this handler uses.
     */
    private VisualOnPlayerView.ProgressHandler progressHandler;
    // SDK player engine instance
    private PlayerEngine sdkPlayerHolder;
    /**
     * Stays null until initSdk fetches it from sdkPlayerHolder; ProgressHandler reads it from its
     * own callbacks through getSdkPlayer and stops early while it is null.
     */
    private volatile VOCommonPlayer player;
    /**
     * Both runnables are created at the end of initViews; postStateUpdate does nothing while
     * either is still null.
     */
    private Runnable stopRunnable;
    private Runnable releaseRunnable;
    // UI elements
    private SurfaceView surfaceView;
    private View baseLayout;
    private SeekBar seekBar;
    private AppCompatTextView tvCurrentTime;
    private AppCompatTextView tvTotalTime;
    private AppCompatTextView tvTitle;
    private AppCompatTextView tvDebug;
    private AppCompatTextView tvHdmiWarning;
    private ImageButton playPauseButton;
    private ImageButton closeButton;
    private List<View> controlViews;
    private View bottomBackground;
    private ProgressBar progressBar;

    private RadioGroup audioGroup;
    private RadioGroup subtitleGroup;
    private ImageButton audioButton;
    private ImageButton subtitleButton;
    // controls for live TV mode
    private AppCompatTextView tvRightChannel;
    private AppCompatTextView tvLeftChannel;
    // Callback for player events
    private PlayerEventListener eventListener;
    // visibility controller for UI overlay
    private PlayerControlsController controls;
    /**
     * Applied, together with a gray/white color selector, to menu radio buttons only when
     * non-null; menus built before this is set keep the default look.
     */
    private Typeface assetTypeface;
    // player state flags
    private boolean pendingStart;
    /**
     * Set by surfaceChanged and by the new-player path of surfaceCreated, cleared by
     * surfaceDestroyed; startPlayback refuses to open while it is false and sets pendingStart
     * instead.
     */
    private boolean surfaceReady;
    /**
     * True only after a pause the SDK accepted; play() does nothing unless it is set, and
     * togglePlayback uses it to choose between pausing and playing.
     */
    private boolean paused;
    private boolean suspended;
    /**
     * Set as soon as the asynchronous open call is accepted and cleared by stopPlayer and
     * releasePlayer; suspendPlayer requires it, and together with playing it decides whether stop
     * and close are sent.
     */
    private boolean opened;
    // movie source path
    private String videoPath = "";
    /**
     * A null value means startPlayback skips both DRM library setup and verification and opens
     * directly.
     */
    private String vcasAddress;
    private boolean playing;
    private Timer debugTimer;
    private TimerTask debugTask;
    private boolean debugEnabled;
    private boolean seeking;
    // indicates if content from asset event should be used
    private boolean useAssetSettings;
    // indicates if playback was manually paused through controls
    private boolean pausedByUser;
    // true if DRM verification info was set
    private boolean verificationSet;
    /**
     * Zero means openSource passes 1000000 to setInitialBitrate instead.
     */
    private int initialBitrate;
    /**
     * Read when the open finishes: if false, playback is paused right after starting;
     * applyHdmiState rewrites it on each HDMI change.
     */
    private boolean autoPlay = true;
    /**
     * Created lazily the first time a surface appears with a non-blank path, and switched on and
     * off with each surface's lifetime.
     */
    private VOCommonPlayerHDMIImpl hdmiDetector;
    // indicates if we expect custom cap file loader
    private boolean hasExternalCapLoader = true;
    // indicates if cap file setup should wait for an external loader
    private boolean waitForExternalCapLoader;
    /**
     * Pushed to the player by applySubtitleState; starts false, so the "no subtitle" entry is
     * checked until a track is picked.
     */
    private boolean subtitleEnabled;
    /**
     * Read in openSource through getVideoDecoderType, so a change takes effect at the next open.
     */
    private boolean hwDecoding = true;
    /**
     * Cleared by the static initializer when the native DRM client library fails to load;
     * startPlayback then skips setDRMLibrary but still applies verification.
     */
    private static boolean libraryLoaded = true;
    /**
     * Holds at most the five most recent SDK events; created lazily by onVOEvent, handed to the
     * listener with each event error and emptied right after.
     */
    ArrayBlockingQueue<PlayerEvent> eventQueue;

    /**
     * Reschedules or cancels auto hiding of controls when touched.
     */
    private View.OnTouchListener touchListener = new View.OnTouchListener() {
        // Only ACTION_DOWN is consumed; returning true there keeps the rest of the gesture on this
        // view, and auto-hide is rescheduled while playing but cancelled while paused so the
        // controls stay visible.
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                if (controls != null) {
                    if (isPlaying()) {
                        controls.rescheduleAutoHide();
                    } else {
                        controls.cancelAutoHide();
                    }
                }
                return true;
            }
            return false;
        }
    };

    /**
     * Listener for all SDK player events.
     */
    private VOCommonPlayerListener playerListener = new VOCommonPlayerListener() {

        // Records each event before dispatching it and always returns VO_OSMP_ERR_NONE, whatever
        // the branch does.
        public VO_OSMP_RETURN_CODE onVOEvent(VO_OSMP_CB_EVENT_ID id, int param1,
                                             int param2, Object obj) {

            if (eventQueue == null) {
                eventQueue = new ArrayBlockingQueue<>(5);
            }
            // ArrayBlockingQueue.add throws when the queue is full, so the oldest entry is dropped
            // first; with five queued, a sixth event evicts the first.
            if (eventQueue.remainingCapacity() == 0) {
                eventQueue.poll();
            }
            eventQueue.add(new PlayerEvent(id, param1, param2, obj, System.currentTimeMillis()));

            switch (id) {
                // With a VCAS address, startPlayback only applies verification and the open
                // continues here once the SDK reports provisioning done.
                case VO_OSMP_SRC_CB_DRM_PROVISION_FINISH:
                    openSource();
                    break;
                case VO_OSMP_SRC_CB_OPEN_FINISHED: {
                    if (debugEnabled) {
                        Log.d(TAG, "Async Open Finished...");
                    }
                    if (debugEnabled) {
                        Log.d(TAG, "Event: " + id);
                        Toast.makeText(getContext(), id.toString(), Toast.LENGTH_SHORT).show();
                    }
                    if (progressBar != null) {
                        progressBar.setVisibility(View.GONE);
                    }

                    // For this event param1 carries the result code of the asynchronous open; any
                    // other value is turned back into a return code and reported.
                    if (param1 == VO_OSMP_RETURN_CODE.VO_OSMP_ERR_NONE.getValue()) {
                        if (debugEnabled) {
                            Log.d(TAG, "MediaPlayer is opened (async open).");
                        }

                        if (debugEnabled) {
                            Log.d(TAG_SDK, "start");
                        }
                        VO_OSMP_RETURN_CODE nReturn = player.start();
                        if (nReturn == VO_OSMP_RETURN_CODE.VO_OSMP_ERR_NONE) {
                            if (debugEnabled) {
                                Log.v(TAG, "MediaPlayer run.");
                            }
                            // The spinner reappears after start only in fullscreen; elsewhere in
                            // this file it is hidden again on seek complete, stop and release.
                            if (eventListener.isFullscreen()) {
                                progressBar.setVisibility(View.VISIBLE);
                            }
                            // Flags and timers are set before the autoPlay check, so a stream
                            // paused at open still has its timers running.
                            playing = true;
                            startTimers();
                            // If autoplay disabled, pause playback and update UI
                            if (!autoPlay && player.canBePaused()) {
                                if (debugEnabled) {
                                    Log.d(TAG_SDK, "pause");
                                }
                                player.pause();
                                playPauseButton.setImageResource(AppResources.drawable.vopv_play_button);
                                paused = true;
                                playing = false;
                            }
                        } else {
                            reportReturnError(player, nReturn, 0);
                        }
                    } else {
                        reportReturnError(player, VO_OSMP_RETURN_CODE.valueOf(param1), 0);
                    }
                }
                break;
                case VO_OSMP_CB_PLAY_COMPLETE: {
                    if (debugEnabled) {
                        Log.d(TAG, "Event: " + id);
                        Toast.makeText(getContext(), id.toString(), Toast.LENGTH_SHORT).show();
                    }
                    // The player is torn down before onExit so the listener finds it already
                    // released.
                    releasePlayer();
                    eventListener.onExit();
                }
                break;
                case VO_OSMP_CB_VIDEO_SIZE_CHANGED: {
                    if (debugEnabled) {
                        Log.d(TAG, "Event: " + id + " (" + param1 + "x" + param2 + ")");
                        Toast.makeText(getContext(), id.toString(), Toast.LENGTH_SHORT).show();
                    }
                }
                break;
                case VO_OSMP_CB_SEEK_COMPLETE: {
                    if (debugEnabled) {
                        Log.d(TAG, "Event: " + id);
                        Toast.makeText(getContext(), id.toString(), Toast.LENGTH_SHORT).show();
                    }
                    if (progressBar != null) {
                        progressBar.setVisibility(View.GONE);
                    }
                }
                break;
                case VO_OSMP_CB_VIDEO_RENDER_START: {
                    if (debugEnabled) {
                        Log.d(TAG, "Event: " + id);
                        Toast.makeText(getContext(), id.toString(), Toast.LENGTH_SHORT).show();
                    }
                    // Controls are refreshed and loading is reported finished at the first
                    // rendered frame rather than at open, so the loading state covers buffering.
                    controls.refreshControls();
                    eventListener.onLoadingChanged(false);
                }
                break;
                case VO_OSMP_CB_ERROR:
                case VO_OSMP_SRC_CB_CONNECTION_FAIL:
                case VO_OSMP_SRC_CB_DRM_FAIL:
                case VO_OSMP_SRC_CB_PLAYLIST_PARSE_ERR:
                case VO_OSMP_SRC_CB_CONNECTION_REJECTED:
                case VO_OSMP_SRC_CB_DRM_AV_OUT_FAIL:
                case VO_OSMP_CB_LICENSE_FAIL:
                // Each of these failures is reported with the raw event id and param1;
                // reportEventError also hands over the recent event history and queues a stop or
                // release.
                case VO_OSMP_SRC_CB_DRM_NOT_SECURE: {
                    Log.e(TAG, "Error: " + id);
                    reportEventError(player, id, param1);
                }
                break;
                case VO_OSMP_SRC_CB_ADAPTIVE_STREAMING_ERROR: {
                    Log.e(TAG, "Error: " + id
                            + " param1: " + VO_OSMP_SRC_ADAPTIVE_STREAMING_ERROR_EVENT.valueOf(param1)
                            + ", param2: " + Integer.toHexString(param2));
                    if (debugEnabled) {
                        Toast.makeText(getContext(), id.toString() + " param1: "
                                + VO_OSMP_SRC_ADAPTIVE_STREAMING_ERROR_EVENT.valueOf(param1) +
                                ", param2: " + Integer.toHexString(param2), Toast.LENGTH_SHORT).show();
                    }
                    // A DRM license error only puts the listener back into the loading state
                    // without tearing down, the MAX value is ignored, and any other adaptive
                    // streaming error is reported.
                    if (param1 == VO_OSMP_SRC_ADAPTIVE_STREAMING_ERROR_EVENT.VO_OSMP_SRC_ADAPTIVE_STREAMING_ERROR_EVENT_STREAMING_DRMLICENSEERROR.getValue()) {
                        eventListener.onLoadingChanged(true);
                    } else if (param1 != VO_OSMP_SRC_ADAPTIVE_STREAMING_ERROR_EVENT.VO_OSMP_SRC_ADAPTIVE_STREAMING_ERROR_EVENT_MAX.getValue()) {
                        reportEventError(player, id, param1);
                    }
                }
                break;
                default: {
                    if (debugEnabled) {
                        Log.d(TAG, "Event: " + id);
                    }
                }
            }
            return VO_OSMP_RETURN_CODE.VO_OSMP_ERR_NONE;

        }

        // Synchronous events are only logged in debug mode and always answered with
        // VO_OSMP_ERR_NONE.
        @Override
        public VO_OSMP_RETURN_CODE onVOSyncEvent(VO_OSMP_CB_SYNC_EVENT_ID id,
                                                 int arg1, int arg2, Object obj) {
            switch (id) {
                default:
                    if (debugEnabled) {
                        Log.d(TAG, "Sync Event: " + id);
                    }
                    break;
            }
            return VO_OSMP_RETURN_CODE.VO_OSMP_ERR_NONE;
        }
    };

    static {
        // loads DRM library
        android.util.Log.d("DRM", "Before load " + (isBelowJellyBeanMr2 ? "ViewRightWebClient" : "ViewRightVideoMarkClient"));
        // The native library is picked by API level; UnsatisfiedLinkError is an Error, not an
        // Exception, so it needs its own catch, and failure only clears libraryLoaded instead of
        // failing class initialization.
        try {
            System.loadLibrary(isBelowJellyBeanMr2 ? "ViewRightWebClient" : "ViewRightVideoMarkClient");
        } catch (Exception e) {
            libraryLoaded = false;
            android.util.Log.e(TAG, e.getMessage());
        } catch (UnsatisfiedLinkError e) {
            libraryLoaded = false;
            android.util.Log.e(TAG, e.getMessage());
        }
        android.util.Log.d("DRM", "After load " + (isBelowJellyBeanMr2 ? "ViewRightWebClient" : "ViewRightVideoMarkClient"));
    }

    /**
     * Both constructors inflate and wire the whole view tree at once, so every view field is set
     * before any public method can run.
     */
    public VisualOnPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();


    }

    public VisualOnPlayerView(Context context, AttributeSet attrs,
                              int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    /**
     * Helper to trigger state update
     */
    private void postStateUpdate() {

        // Returns early while the runnables are not yet built; when the controller auto-hides, the
        // player is only stopped and the engine kept, otherwise it is released.
        if (releaseRunnable == null || stopRunnable == null) return;

        // Posting queues the teardown on the surface's UI thread after the current work, so it
        // never runs inside the SDK callback that reported the error; without a surface it runs
        // inline.
        if (surfaceView != null) {
            if (controls != null && controls.shouldAutoHide()) {
                surfaceView.post(stopRunnable);
            } else {
                surfaceView.post(releaseRunnable);
            }
        } else {
            if (controls != null && controls.shouldAutoHide()) {
                (stopRunnable).run();
            } else {
                (releaseRunnable).run();
            }
        }

    }


    /**
     * Activate VCAS verification
     */
    private VO_OSMP_RETURN_CODE applyVerification() {

        // Builds the verification data with data flag 1 and the VCAS address and sets
        // verificationSet only when the SDK accepts it; startPlayback reports any other return
        // code.
        if (debugEnabled) {
            Log.d(TAG, "setVerificationInfo");
        }
        VOOSMPVerificationInfo verificationData = new VOOSMPVerificationInfo();
        verificationData.setDataFlag(1);
        verificationData.setVerificationString(vcasAddress);
        VO_OSMP_RETURN_CODE nReturn;
        if (debugEnabled) {
            Log.d(TAG_SDK, "setDRMVerificationInfo");
        }
        nReturn = player.setDRMVerificationInfo(verificationData);
        if (nReturn == VO_OSMP_RETURN_CODE.VO_OSMP_ERR_NONE) {
            verificationSet = true;
        } else {
            Log.e(TAG, "VO_OSMP_SRC_CB_DRM_VERIFICATION error: " + nReturn);
        }
        return nReturn;
    }

    /**
     * Get current progress info and update UI.
     */
    private void startTimers() {
        // The progress task runs only for VOD streams, every 200 ms from the start; the debug task
        // runs every 1000 ms when debug is on at call time.
        if (controls != null && controls.getStreamType() == PlayerControlsController.StreamType.VOD) {
            if (progressTask != null) {
                progressTask = null;
            }
            progressTask = new TimerTask() {
                @Override
                public void run() {
                    progressHandler.sendEmptyMessage(3);
                }
            };
            // A Timer cannot schedule again after cancel, so cancelTimers nulls it and a new one
            // is made here on the next start.
            if (progressTimer == null) {
                progressTimer = new Timer();
            }
            progressTimer.schedule(progressTask, 0, 200);
        }
        if (debugEnabled) {
            if (debugTask != null) {
                debugTask = null;
            }
            debugTask = new TimerTask() {
                @Override
                public void run() {
                    progressHandler.sendEmptyMessage(4);
                }
            };
            if (debugTimer == null) {
                debugTimer = new Timer();
            }
            debugTimer.schedule(debugTask, 0, 1000);
        }
    }

    /**
     * Stops debug timer and current playback progress timer.
     */
    private void cancelTimers() {
        // Cancelling also drops any scheduled task; timers are nulled so startTimers builds fresh
        // ones after the next surface creation.
        if (progressTimer != null) {
            progressTimer.cancel();
            progressTimer = null;
        }
        if (debugTimer != null) {
            debugTimer.cancel();
            debugTimer = null;
        }
    }

    /**
     * Set the DRM library of the player.
     *
     * @return Code of configuring DRM module
     */
    private VO_OSMP_RETURN_CODE preConfigureDrm() {
        if (debugEnabled) {
            Log.d(TAG, "preConfigureDrm");
        }
        // Without a player nothing is attempted and VO_OSMP_ERR_NONE comes back, so a caller
        // cannot tell success from skipping.
        VO_OSMP_RETURN_CODE nReturn = VO_OSMP_RETURN_CODE.VO_OSMP_ERR_NONE;

        if (player != null) {
            if (debugEnabled) {
                Log.d(TAG_SDK, "setDRMLibrary");
            }
            nReturn = player.setDRMLibrary(drmLibraryName, drmApiName);
            if (nReturn != VO_OSMP_RETURN_CODE.VO_OSMP_ERR_NONE) {
                Log.e(TAG, "setDRMLibrary " + nReturn);
            }
        }
        return nReturn;
    }

    /**
     * Populates audio or subtitles menu based on provided track information.
     *
     * @param radioGroup   Menu for update.
     * @param trackDetails Track labels.
     */
    private void populateRadioGroup(RadioGroup radioGroup, ArrayList<String> trackDetails) {
        // Clears the group and, only with asset settings on, adds one button per label in list
        // order, so child index i matches list index i; the click-listener setters rely on that
        // when tagging buttons.
        if (radioGroup == null) return;

        radioGroup.removeAllViews();
        if (useAssetSettings) {
            for (int i = 0; i < trackDetails.size(); i++) {
                RadioButton radioButton = (RadioButton) LayoutInflater.from(getContext())
                        .inflate(AppResources.layout.vopv_radio_button, subtitleGroup, false);
                radioButton.setText(trackDetails.get(i));
                if (assetTypeface != null) {
                    radioButton.setTypeface(assetTypeface);
                    radioButton.setTextColor(getResources().getColorStateList(
                            AppResources.color.vopv_gray_white_color_selector));
                }
                radioGroup.addView(radioButton);
            }
        }
    }

    /**
     * Enable playback controls based on HDMI state.
     *
     * @param autoPlay <b>true</b> if playback may go on, <b>false</b> if it must be paused
     */
    private void applyHdmiState(boolean autoPlay) {
        // The flag is stored in autoPlay so a stream whose open finishes later is also paused;
        // playback resumes only if allowed and the user had not paused it.
        this.autoPlay = autoPlay;
        if (autoPlay && !pausedByUser) {
            play();
        } else {
            pausePlayer();
        }
        // While blocked, seeking and the play/pause button are disabled and the warning text is
        // shown.
        seekBar.setEnabled(autoPlay);
        playPauseButton.setEnabled(autoPlay);
        tvHdmiWarning.setText(AppResources.string.hdmi_warning);
        tvHdmiWarning.setVisibility(autoPlay ? GONE : VISIBLE);
    }

    /**
     * Audio assets may not have label information. If so, default labels are used.
     *
     * @return List of audio menu items.
     */
    private ArrayList<String> getAudioAssets() {
        // A track with properties is labeled with the String at property index 1; unlabeled tracks
        // get A0, A1 and so on, numbered only among themselves, so labeled, unlabeled, unlabeled
        // gives "en", "A0", "A1" if the first label is "en".
        int nAudioCount = sdkPlayerHolder.getAudioTrackCount();
        int nCountDefault = 0;
        ArrayList<String> audioDescription = new ArrayList<>();

        for (int i = 0; i < nAudioCount; i++) {
            VOOSMPAssetProperty currentAsset = sdkPlayerHolder.getAudioTrackInfo(i);
            String szAssetName;

            if (currentAsset.getPropertyCount() != 0) {
                szAssetName = (String) currentAsset.getValue(1);
            } else {
                szAssetName = "A" + Integer.toString(nCountDefault);
                nCountDefault++;
            }
            audioDescription.add(szAssetName);
        }
        return audioDescription;
    }

    /**
     * Subtitle assets may not have label information. If so, default labels are used.
     *
     * @return List of subtitle menu items.
     */
    private ArrayList<String> getSubtitleAssets() {
        // Same scheme as getAudioAssets with an S prefix; the menu later adds a "no subtitle"
        // entry ahead of these.
        int nSubtitleCount = sdkPlayerHolder.getSubtitleTrackCount();
        int nCountDefault = 0;
        ArrayList<String> subtitleDescription = new ArrayList<>();

        for (int i = 0; i < nSubtitleCount; i++) {
            VOOSMPAssetProperty currentAsset = sdkPlayerHolder.getSubtitleTrackInfo(i);
            String szAssetName;

            if (currentAsset.getPropertyCount() != 0) {
                szAssetName = (String) currentAsset.getValue(1);
            } else {
                szAssetName = "S" + Integer.toString(nCountDefault);
                nCountDefault++;
            }
            subtitleDescription.add(szAssetName);
        }
        return subtitleDescription;
    }

    /**
     * Video decoding is hardware auto-select or software; openSource ORs this value with the
     * software audio decoder bit.
     */
    private VO_OSMP_DECODER_TYPE getVideoDecoderType() {
        return hwDecoding ? (VO_OSMP_DECODER_TYPE.VO_OSMP_DEC_VIDEO_HARDWARE_AUTO_SELECTED) : (VO_OSMP_DECODER_TYPE.VO_OSMP_DEC_VIDEO_SW);
    }

    @SuppressLint("NewApi")
    private void initViews() {
        // debugEnabled is still false while the constructor runs, so this and the other debug logs
        // in initViews do not print.
        if (debugEnabled) {
            Log.d(TAG, "init");
        }

        // Created before any listener or timer that sends to it can exist.
        progressHandler = new ProgressHandler(this);

        View.inflate(getContext(), AppResources.layout.player, this);

        surfaceView = (SurfaceView) findViewById(AppResources.id.vopv_Surface);

        // These callbacks drive SDK creation, the deferred start, suspend on destroy and resume on
        // recreate.
        surfaceView.getHolder().addCallback(this);

        surfaceView.getHolder().setFormat(PixelFormat.RGBA_8888);


        // setSecure on a SurfaceView exists from API 17; the static secureSurface is read only
        // here, so VisualOnPlayerView.setSecure must run before the view is constructed.
        if (android.os.Build.VERSION.SDK_INT >= 17) {
            surfaceView.setSecure(secureSurface);
            if (debugEnabled) {

                Log.d(TAG, "setSecure(true) , add screenshots secure. sdk level is " + android.os.Build.VERSION.SDK_INT);

            }

        }


        baseLayout = findViewById(AppResources.id.vopv_BaseLayout);

        playPauseButton = (ImageButton) findViewById(AppResources.id.vopv_PlayPause);
        playPauseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (controls != null) {
                    controls.rescheduleAutoHide();
                }
                // Passing true marks a pause as user-made, so a later HDMI disconnect will not
                // resume playback on its own.
                togglePlayback(true);
            }
        });
        progressBar = (ProgressBar) findViewById(AppResources.id.vopv_Progress);
        seekBar = (SeekBar) findViewById(AppResources.id.vopv_SeekBar);
        tvCurrentTime = (AppCompatTextView) findViewById(AppResources.id.vopv_CurrentPostionText);
        tvCurrentTime.setOnTouchListener(touchListener);
        tvTotalTime = (AppCompatTextView) findViewById(AppResources.id.vopv_DurationText);
        tvTotalTime.setOnTouchListener(touchListener);
        seekBar.setOnSeekBarChangeListener(this);
        tvTitle = (AppCompatTextView) findViewById(AppResources.id.vopv_TitleText);
        tvTitle.setOnTouchListener(touchListener);
        closeButton = (ImageButton) findViewById(AppResources.id.vopv_closeImg);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (eventListener != null) {
                    // Only the listener is told; the close button does not stop or release the
                    // player itself.
                    eventListener.onPlaybackEnded();
                }
            }
        });

        tvDebug = (AppCompatTextView) findViewById(AppResources.id.vopv_DebugText);
        tvHdmiWarning = (AppCompatTextView) findViewById(AppResources.id.vopv_HdmiText);

        audioGroup = (RadioGroup) findViewById(AppResources.id.vopv_audioGroup);
        subtitleGroup = (RadioGroup) findViewById(AppResources.id.vopv_subtitleGroup);

        audioButton = (ImageButton) findViewById(AppResources.id.vopv_audioButton);
        subtitleButton = (ImageButton) findViewById(AppResources.id.vopv_subtitleButton);

        // Opening either menu hides the other and rebuilds its contents from the current tracks
        // each time; tapping the open menu's button closes it.
        audioButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (controls != null) {
                    controls.rescheduleAutoHide();
                }
                subtitleGroup.setVisibility(INVISIBLE);
                if (audioGroup.getVisibility() == VISIBLE) {
                    audioGroup.setVisibility(INVISIBLE);
                } else {
                    controlViews.add(audioGroup);
                    populateAudioMenu();
                    audioGroup.setOnTouchListener(touchListener);
                    audioGroup.setVisibility(VISIBLE);
                }
            }
        });
        subtitleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (controls != null) {
                    controls.rescheduleAutoHide();
                }
                audioGroup.setVisibility(INVISIBLE);
                if (subtitleGroup.getVisibility() == VISIBLE) {
                    subtitleGroup.setVisibility(INVISIBLE);
                } else {
                    controlViews.add(subtitleGroup);
                    populateSubtitleMenu();
                    subtitleGroup.setOnTouchListener(touchListener);
                    subtitleGroup.setVisibility(VISIBLE);
                }
            }
        });

        tvLeftChannel = (AppCompatTextView) findViewById(AppResources.id.vopv_LeftChannel);
        tvRightChannel = (AppCompatTextView) findViewById(AppResources.id.vopv_RightChannel);
        // Channel labels only forward to the listener: left reports a stop, right a resume;
        // eventListener must be set before they are tapped.
        tvLeftChannel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                eventListener.onVideoStopped();
            }
        });
        tvRightChannel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                eventListener.onVideoResumed();
            }
        });

        bottomBackground = findViewById(AppResources.id.vopv_Bottom_bg);
        bottomBackground.setOnTouchListener(touchListener);

        /*
            Initializes player engine
         */
        sdkPlayerHolder = new PlayerEngine(getContext());

        stopRunnable = new Runnable() {
            @Override
            public void run() {
                stopPlayer();
            }
        };

        releaseRunnable = new Runnable() {
            @Override
            public void run() {
                releasePlayer();
            }
        };
    }


    /**
     * Fill subtitle menu with subtitle information.
     */
    private void populateSubtitleMenu() {
        // Index 0 is the "no subtitle" entry, so track i sits at button i+1 and the playing index
        // is shifted by one: playing track 2 checks button 3.
        subtitleGroup.removeAllViews();
        if (subtitleButton.getVisibility() == VISIBLE && useAssetSettings) {
            ArrayList<String> subtitleData = getSubtitleAssets();
            // The null-context check comes after the tracks are read, because only the string
            // lookup needs the context.
            if (getContext() == null) {
                return;
            }
            subtitleData.add(0, this.getContext().getString(AppResources.string.vopv_no_subtitle));
            populateRadioGroup(subtitleGroup, subtitleData);
            checkDefaultSubtitle(subtitleGroup, sdkPlayerHolder.getPlayingSubtitleIndex() + 1);
            setSubtitleAssetClickListener(subtitleData);
        }
    }

    /**
     * Fill audio menu with audio information.
     */
    private void populateAudioMenu() {
        // Audio has no "none" entry, so the playing index maps directly to the button index.
        audioGroup.removeAllViews();
        if (audioButton.getVisibility() == VISIBLE && useAssetSettings) {
            ArrayList<String> audioData = getAudioAssets();
            populateRadioGroup(audioGroup, audioData);
            checkRadioItem(audioGroup, sdkPlayerHolder.getPlayingAudioIndex());
            setAudioAssetClickListener(audioData);
        }
    }

    /**
     * Set listener for audio menu items.
     *
     * @param audioData Audio information.
     */
    private void setAudioAssetClickListener(ArrayList<String> audioData) {

        // Each button is tagged with its position; the listeners are attached after the default
        // button was checked, so building the menu does not switch tracks.
        if (audioData.size() <= 0) {
            return;
        }

        for (int i = 0; i < audioData.size(); i++) {
            RadioButton radioButton = (RadioButton) audioGroup.getChildAt(i);
            radioButton.setTag(i);
            radioButton.setOnCheckedChangeListener(new RadioButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                    // RadioGroup fires this for both the button losing the check and the one
                    // gaining it, so only the newly checked one acts.
                    if (isChecked) {
                        if (controls != null) {
                            controls.rescheduleAutoHide();
                        }
                        int id = (Integer) buttonView.getTag();
                        sdkPlayerHolder.selectAudioTrack(id);
                        audioGroup.setVisibility(INVISIBLE);
                    }
                }
            });

        }
    }

    /**
     * Enables/disables flag for secure video playback.
     *
     * @param flag <b>true</b> to enable, <b>false</b> to disable
     */
    public static void setSecure(boolean flag) {
        // Affects only views constructed after the call, since the flag is applied in initViews.
        secureSurface = flag;
    }

    /**
     * Set listener for subtitle menu items.
     *
     * @param subtitleData Subtitle information.
     */
    private void setSubtitleAssetClickListener(ArrayList<String> subtitleData) {

        if (subtitleData.size() <= 0) {
            return;
        }


        for (int i = 0; i < subtitleData.size(); i++) {
            RadioButton radioButton = (RadioButton) subtitleGroup.getChildAt(i);
            radioButton.setTag(i);
            radioButton.setOnCheckedChangeListener(new RadioButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Tag 0 is "no subtitle" and disables subtitles; tag n selects track n-1 and
                    // enables them, so the third button, tag 2, selects track 1.
                    if (isChecked) {
                        if (controls != null) {
                            controls.rescheduleAutoHide();
                        }
                        int id = (Integer) buttonView.getTag();
                        if (id > 0) {
                            sdkPlayerHolder.selectSubtitleTrack(id - 1);
                            enableSubtitles();
                        } else {
                            disableSubtitles();
                        }
                        subtitleGroup.setVisibility(View.INVISIBLE);
                    }
                }
            });
        }
    }

    /**
     * Sets subtitle state.
     */
    private void applySubtitleState() {
        // Without a player the flag is only kept; checkDefaultSubtitle reapplies it whenever the
        // menu is rebuilt.
        if (player != null) {
            player.enableSubtitle(subtitleEnabled);
        }
    }

    /**
     * Disable subtitles.
     */
    private void disableSubtitles() {
        subtitleEnabled = false;
        if (player != null) {
            applySubtitleState();
        }
    }

    /**
     * Enable subtitles.
     */
    private void enableSubtitles() {
        subtitleEnabled = true;
        if (player != null) {
            applySubtitleState();
        }
    }


    /**
     * Called from surfaceCreated when no player exists yet and from prepare; a null player is
     * reported through reportMessageError and ends setup early.
     */
    private void initSdk() {

        if (debugEnabled) {
            Log.d(TAG, "initSDK");
        }
        if (debugEnabled) {
            Log.d(TAG_SDK, "create");
        }

        player = sdkPlayerHolder.getPlayer();
        if (player == null) {

            String szError = "createPlayer failed";
            reportMessageError(player, szError, 0);
            return;
        }

        if (player == null) {
            String szError = "createPlayer failed";
            reportMessageError(player, szError, 0);
            return;
        }


        // Set the subtitle font size based on a scale
        configureSubtitles();

        /*
            Configure surface and player event listeners
         */
        if (debugEnabled) {
            Log.d(TAG_SDK, "setView");
        }

        // Binds rendering to this surface; surfaceCreated later uses resume with the same view
        // after a suspend.
        player.setView(surfaceView);

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            surfaceView.getHolder().setType(SurfaceHolder.SURFACE_TYPE_NORMAL);
        }

        if (debugEnabled) {
            Log.d(TAG_SDK, "setOnEventListener");
        }
        // Registered before any open, so the open-finished and provisioning events reach
        // onVOEvent.
        player.setOnEventListener(playerListener);

        // The capability file is set only when the resource flag allows it and no external loader
        // is awaited; without an external loader the bundled asset is first copied into the data
        // directory.
        if (getContext().getResources().getBoolean(AppResources.bool.vopv_use_cap_file) && !waitForExternalCapLoader) {
            if (!hasExternalCapLoader) {
                sdkPlayerHolder.copyAssetToDataDir("visualon/cap.xml");
            }
            if (debugEnabled) {
                Log.d(TAG, "Set device capability file");
            }
            player.setDeviceCapabilityByFile(sdkPlayerHolder.getCapFilePath());
        }

        sdkPlayerHolder.loadLicense();
    }

    /**
     * Sets the subtitle font size scale and the subtitle gravity.
     */
    private void configureSubtitles() {
        // Subtitles are drawn at scale 1, with the default horizontal placement and at the bottom.
        player.setSubtitleFontSizeScale(1);
        player.setSubtitleGravity(VO_OSMP_HORIZONTAL.VO_OSMP_HORIZONTAL_DEFAULT, VO_OSMP_VERTICAL.VO_OSMP_BOTTOM);
    }

    /**
     * Data to activate DRM verification present.
     *
     * @return <b>true</b> if VCAS address is set, <b>false</b> otherwise.
     */
    private boolean hasVcas() {
        // Only a null check, so an empty address still counts as present.
        return vcasAddress != null;
    }

    /**
     * Start opening media file asynchronously.
     */
    private void openSource() {
        if (debugEnabled) {
            Log.d(TAG_SDK, "open");
        }
        // The open is asynchronous with format detection; its result arrives as
        // VO_OSMP_SRC_CB_OPEN_FINISHED, where start is called.
        VO_OSMP_SRC_FLAG openFlag = VO_OSMP_SRC_FLAG.VO_OSMP_FLAG_SRC_OPEN_ASYNC;
        VO_OSMP_SRC_FORMAT srcFormat = VO_OSMP_SRC_FORMAT.VO_OSMP_SRC_AUTO_DETECT;
        VOOSMPOpenParam openParam = new VOOSMPOpenParam();
        openParam.setDecoderType(
                getVideoDecoderType().getValue() | VO_OSMP_DECODER_TYPE.VO_OSMP_DEC_AUDIO_SW.getValue());
        // Zero means no bitrate was set, so 1000000 is used.
        player.setInitialBitrate(initialBitrate == 0 ? 1000000 : initialBitrate);
        VO_OSMP_RETURN_CODE nReturn = player.open(videoPath, openFlag, srcFormat, openParam);
        if (nReturn != VO_OSMP_RETURN_CODE.VO_OSMP_ERR_NONE) {
            reportReturnError(player, nReturn, 0);
        } else {
            // playing and opened are set when the request is accepted, before the open finishes,
            // so stop and release also close an open that is still running.
            playing = true;
            opened = true;
            if (controls != null) {
                controls.rescheduleAutoHide();
            }
            if (debugEnabled) {
                Log.v(TAG, "MediaPlayer is Opened (Async Open).");
            }
        }
    }

    /**
     * Move player seek handler to new playback position.
     *
     * @param nPos Position in milliseconds
     */
    public void seekTo(long nPos) {
        // Nothing happens without a player; the listener is told before setPosition, and the
        // spinner shown by the caller is hidden on VO_OSMP_CB_SEEK_COMPLETE.
        if (player != null) {
            if (debugEnabled) {
                Log.v(TAG, "Seek To " + nPos);
            }
            if (debugEnabled) {
                Log.d(TAG_SDK, "setPosition");
            }
            eventListener.onVideoStarted();
            player.setPosition(nPos);
            // Auto-hide is rescheduled only while playing, so a paused player keeps its controls
            // on screen.
            if (isPlaying()) {
                if (controls != null) {
                    controls.rescheduleAutoHide();
                }
            }
        }
    }

    /**
     * Only pausedByUser survives recreation, under the key restoreState reads back.
     */
    public void saveState(Bundle outState) {
        if (outState != null) {
            outState.putBoolean("vopv_pausedbyuser", pausedByUser);
        }
    }

    /**
     * A negative or out-of-range index, or asset settings turned off, leaves the current selection
     * unchanged.
     */
    public void checkRadioItem(RadioGroup rg, int playingIndex) {
        if (playingIndex >= 0 && playingIndex < rg.getChildCount() && useAssetSettings) {
            rg.check(rg.getChildAt(playingIndex).getId());
        }
    }


    /**
     * Within this file it is called only from onVOEvent, after the queue exists; the listener gets
     * the live queue, which is cleared right after the call, then the numeric event code.
     */
    public void reportEventError(VOCommonPlayer nullPlayer, VOCommonPlayerListener.VO_OSMP_CB_EVENT_ID what, int extra) {
        if (debugEnabled) {
            Log.d(TAG, "Error message, what is " + String.valueOf(what) + " extra is " + extra);
        }
        postStateUpdate();

        if (debugEnabled) {
            eventListener.onError(what.toString(), extra);
        }
        eventListener.onControlsQueued(eventQueue);
        eventQueue.clear();
        eventListener.onError(String.valueOf(what.getValue()), extra);
    }

    /**
     * VO_OSMP_ERR_STATUS is ignored entirely, with no teardown and no listener call; any other
     * code queues a stop or release and is sent as its numeric value.
     */
    public void reportReturnError(VOCommonPlayer nullPlayer, VO_OSMP_RETURN_CODE what, int extra) {
        if (debugEnabled) {
            Log.d(TAG, "Error message, what is " + String.valueOf(what) + " extra is " + extra);
        }
        if (what != VO_OSMP_RETURN_CODE.VO_OSMP_ERR_STATUS) {
            postStateUpdate();

            if (debugEnabled) {
                eventListener.onError(what.toString(), extra);
            }
            eventListener.onError(String.valueOf(what.getValue()), extra);
        }
    }

    /**
     * Used when no player could be created; queues the teardown and sends the text as given.
     */
    public void reportMessageError(VOCommonPlayer nullPlayer, String what, int extra) {
        if (debugEnabled) {
            Log.d(TAG, "Error message, what is " + what + " extra is " + extra);
        }
        postStateUpdate();

        eventListener.onError((what), extra);
    }


    /**
     * A non-null address turns on the DRM library and verification steps in startPlayback.
     */
    public void setDrmAddress(String drmAddress) {
        this.vcasAddress = drmAddress;
        if (debugEnabled) {
            Log.d(TAG, "Init DRM. VCAS address: " + vcasAddress);
        }
    }


    public void setChannelNames(String left, String right) {
        tvLeftChannel.setText(left);
        tvRightChannel.setText(right);
    }

    /**
     * Only the first call has an effect, title included; controls must be set before
     * updateControlsList, which reads its stream type, and base layout touches then go to the
     * controller.
     */
    public void initController(String title, boolean isVod, boolean autoHideEnabled) {
        if (controls == null) {
            tvTitle.setText(title);
            controls = new PlayerControlsController(getContext(), isVod, autoHideEnabled, this);
            updateControlsList();
            baseLayout.setOnTouchListener(controls);
            controls.showControls();
        }
    }

    /**
     * Fill debug info with audio details.
     *
     * @param debugInfo Buffer to fill.
     */
    void appendAudioInfo(StringBuilder debugInfo) {
        // Skipped without a player or audio tracks; labels are joined with ", ", so two tracks
        // give "Audio:en, A0".
        if (player == null) {
            return;
        }
        if (player.getAudioCount() == 0) {
            return;
        }
        ArrayList<String> audioAssets;
        debugInfo.append(System.getProperty("line.separator"));
        debugInfo.append("Audio:");
        String needSeparator = "";
        audioAssets = this.getAudioAssets();
        for (String audioAsset : audioAssets) {
            debugInfo.append(needSeparator);
            debugInfo.append(audioAsset);
            needSeparator = ", ";
        }
    }

    /**
     * Without a ready surface only pendingStart is set, and the surface callbacks later call
     * openAndPlay, which always validates; without a player nothing happens and nothing is
     * reported.
     */
    public void startPlayback(boolean validate) {
        if (!surfaceReady) {
            pendingStart = true;
            return;
        }

        if (debugEnabled) {
            Log.d(TAG, "Player start");
        }
        if (player != null) {
            if (progressBar != null) {
                progressBar.setVisibility(View.VISIBLE);
            }
            // The DRM library is configured only when the native client loaded, an address exists
            // and validation is requested; a failure stops the start here.
            if (libraryLoaded && hasVcas() && validate) {
                VO_OSMP_RETURN_CODE nReturn = preConfigureDrm();
                if (nReturn != VO_OSMP_RETURN_CODE.VO_OSMP_ERR_NONE) {
                    reportReturnError(player, nReturn, 0);
                    return;
                }
            }

            // With verification the open waits for VO_OSMP_SRC_CB_DRM_PROVISION_FINISH; without an
            // address or validation the source opens right away.
            if (hasVcas() && validate) {
                VO_OSMP_RETURN_CODE nReturn = applyVerification();

                if (nReturn != VO_OSMP_RETURN_CODE.VO_OSMP_ERR_NONE) {
                    reportReturnError(player, nReturn, 0);
                }
            } else {

                openSource();
            }
        }
    }

    /**
     * True between start and stop of a drag; ProgressHandler skips seek bar updates meanwhile so
     * it does not fight the user's finger.
     */
    boolean isSeeking() {
        return seeking;
    }

    /**
     * Acts only with asset settings on, hiding the track buttons, menus and bottom bar and showing
     * the spinner.
     */
    public void showLoadingState() {
        // update UI to show waiting for content state
        if (useAssetSettings) {
            bottomBackground.setVisibility(INVISIBLE);
            audioButton.setVisibility(INVISIBLE);
            subtitleButton.setVisibility(INVISIBLE);
            audioGroup.setVisibility(INVISIBLE);
            subtitleGroup.setVisibility(INVISIBLE);
            progressBar.setVisibility(VISIBLE);
        }
    }

    /**
     * Restore current playback state.
     *
     * @param savedInstanceState Saved info
     */
    public void restoreState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            pausedByUser = savedInstanceState.getBoolean("vopv_pausedbyuser");
        }
    }


    /**
     * Pushes subtitleEnabled to the player first, then checks button 0 unless subtitles are on,
     * asset settings are on and the index is positive and within range: enabled with index 2
     * checks button 2, disabled always checks button 0.
     */
    public void checkDefaultSubtitle(RadioGroup rg, int playingIndex) {
        applySubtitleState();

        if (!subtitleEnabled || !useAssetSettings || playingIndex <= 0 || playingIndex > rg.getChildCount()) {
            playingIndex = 0;
        }
        rg.check(rg.getChildAt(playingIndex).getId());
    }

    /**
     * Fill debug info with subtitle details.
     *
     * @param debugInfo Buffer to fill.
     */
    void appendSubtitleInfo(StringBuilder debugInfo) {
        // Same as appendAudioInfo, under a "Subtitle:" heading.
        if (player == null) {
            return;
        }
        if (player.getSubtitleCount() == 0) {
            return;
        }
        ArrayList<String> subtitleAssets;
        debugInfo.append(System.getProperty("line.separator"));
        debugInfo.append("Subtitle:");
        String needSeparator = "";
        subtitleAssets = this.getSubtitleAssets();
        for (String subtitleAsset : subtitleAssets) {
            debugInfo.append(needSeparator);
            debugInfo.append(subtitleAsset);
            needSeparator = ", ";
        }
    }

    /**
     * Alternate playback state, if playing pause, if paused play.
     *
     * @param pausedByUser <b>true</b> if user request stop, <b>false</b> otherwise.
     */
    public void togglePlayback(boolean pausedByUser) {
        // The listener hears about the pause before pausePlayer runs; pausedByUser is stored even
        // if the SDK refuses to pause, and play() clears it on success.
        if (!paused) {
            eventListener.onVideoPaused();
            pausePlayer();
            this.pausedByUser = pausedByUser;
        } else {
            play();

        }
    }

    /**
     * Deletes the DRM store file when the DRM version differs from the given one.
     *
     * @param version Previous DRM version.
     * @return <b>true</b> if no store file exists or it was deleted, <b>false</b> otherwise.
     */
    public boolean isDrmStoreStale(String version) {
        // Compares the given version with the DRM vendor module version; vstore.dat in the engine
        // data directory is deleted only when they differ.
        if (player != null) {
            String curentVersion = player.getVersion(VO_OSMP_MODULE_TYPE.VO_OSMP_MODULE_TYPE_DRM_VENDOR_A);
            if (debugEnabled) {
                Log.i(TAG, "Prev DRM version " + version);
                Log.i(TAG, "DRM version " + curentVersion);
            }
            File vstoreData = new File(sdkPlayerHolder.getDataDir() + "/vstore.dat");
            // Returns true when the file is absent, the delete result when versions differ, and
            // false when they match or there is no player; a null version throws inside the try
            // and also ends in false.
            try {
                if (!vstoreData.exists()) {
                    return true;
                } else if (vstoreData.exists() && !version.equals(curentVersion)) {
                    boolean deleted = vstoreData.delete();
                    Log.i(TAG, "Delete vstore file " + deleted);
                    return deleted;

                }
            } catch (Exception ex) {
                android.util.Log.e(TAG, ex.getMessage());
            }
        }
        return false;
    }

    /**
     * FIll debug info with device details.
     *
     * @param debugInfo Buffer to fill.
     */
    void appendDeviceInfo(StringBuilder debugInfo) {
        // The CPU frequency is divided by 1000 before the MHz label, so 1800000 prints as 1800MHz;
        // Neon support prints as 1 or 0.
        if (player == null) {
            return;
        }
        String szDeviceModel = player.getDeviceModel();
        String szOSVersion = player.getOSVersion();
        String szTemp = System.getProperty("line.separator");
        debugInfo.append(szTemp);
        if (szDeviceModel != null) {
            debugInfo.append("Device model:");
            debugInfo.append(szDeviceModel);
        }
        if (szOSVersion != null) {
            debugInfo.append(" OS ver:");
            debugInfo.append(szOSVersion);
        }
        debugInfo.append(System.getProperty("line.separator"));
        long nMaxCPUFreq = player.getMaxCPUFrequency();
        long nNumCore = player.getNumberOfCores();
        boolean bNeon = player.hasNeon();
        String szProcessType = player.getProcessorType();

        debugInfo.append("CPU - ");
        if (szProcessType != null) {
            debugInfo.append("Type:");
            debugInfo.append(szProcessType);
        }
        if (nMaxCPUFreq > 0) {
            debugInfo.append(" Freq:");
            debugInfo.append(nMaxCPUFreq / 1000);
            debugInfo.append("MHz");
        }
        if (nNumCore > 0) {
            debugInfo.append(" Core:");
            debugInfo.append(nNumCore);
        }
        debugInfo.append(" Neon:");
        debugInfo.append(bNeon ? "1" : "0");
    }

    /**
     * Enable multiple audio/subtitle track menu
     */
    public boolean hasTrackOptions() {
        // The audio button is offered only when there is a real choice, more than one track, while
        // one subtitle track is enough because "no subtitle" is always listed; it appends to
        // controlViews, so calls outside updateControlsList add the buttons again.
        boolean hasOptions = false;
        if (useAssetSettings) {
            if (sdkPlayerHolder.getAudioTrackCount() > 1) {
                controlViews.add(audioButton);
                hasOptions = true;
            }
            if (sdkPlayerHolder.getSubtitleTrackCount() > 0) {
                controlViews.add(subtitleButton);
                hasOptions = true;
            }
        }
        return hasOptions;
    }

    /**
     * Requires controls to exist; title and close are always listed, VOD adds seek bar, times and
     * play/pause, and live TV adds the channel labels.
     */
    public void updateControlsList() {
        if (controlViews == null) {
            controlViews = new ArrayList<>();
        } else {
            controlViews.clear();
        }
        controlViews.add(tvTitle);
        controlViews.add(closeButton);
        boolean hasOptions = hasTrackOptions();

        switch (controls.getStreamType()) {
            case LIVETV: {
                // enable live TV
                controlViews.add(tvRightChannel);
                controlViews.add(tvLeftChannel);
                // Live TV shows the bottom background only when there are track buttons; any other
                // stream type never gets it.
                if (!hasOptions) {
                    return;
                }
                break;
            }
            case VOD: {
                controlViews.add(seekBar);
                controlViews.add(tvCurrentTime);
                controlViews.add(tvTotalTime);
                controlViews.add(playPauseButton);
                break;
            }
            default:
                return;
        }

        controlViews.add(bottomBackground);
    }

    public void showProgress() {
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    public void hideProgress() {
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * SDK errors from setSurfaceChangeFinished are swallowed; after this the surface counts as
     * ready and any held start runs, which covers the resume path where surfaceCreated does not
     * set the flag.
     */
    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        if (debugEnabled) {
            Log.d(TAG, "Surface Changed");
        }
        if (player != null) {
            if (debugEnabled) {
                Log.d(TAG_SDK, "setSurfaceChangeFinished");
            }
            try {
                player.setSurfaceChangeFinished();
            } catch (Exception ex) {

                if (debugEnabled) {
                    Log.d(TAG_SDK, "setSurfaceChangeFinished error");
                }
            }
        }
        surfaceReady = true;
        if (pendingStart) {
            pendingStart = false;
            openAndPlay();
        }
    }


    /**
     * Does nothing for a blank path; an existing player was suspended in surfaceDestroyed and is
     * resumed on the new surface, otherwise the SDK is created and a held start runs.
     */
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (debugEnabled) {
            Log.d(TAG, "Surface Created");
        }
        if (videoPath != null && videoPath.trim().length() > 0) {

            if (hdmiDetector == null) {
                hdmiDetector = new VOCommonPlayerHDMIImpl();
            }
            // HDMI detection is switched on for each surface and off again in surfaceDestroyed.
            hdmiDetector.enableHDMIDetection(this.getContext(), true);
            hdmiDetector.setOnHDMIConnectionChangeListener(this);

            if (player != null) {

                if (debugEnabled) {
                    Log.d(TAG_SDK, "resume");
                }
                player.resume(surfaceView);
                startTimers();
                if (eventListener.isFullscreen()) {
                    progressBar.setVisibility(View.VISIBLE);
                }
            } else {
                initSdk();
                surfaceReady = true;
                if (pendingStart) {
                    pendingStart = false;
                    openAndPlay();
                }
            }
        }

    }

    /**
     * Marks the surface unusable so startPlayback defers, stops the timers that poll the player,
     * and suspends rather than releases so surfaceCreated can resume.
     */
    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (debugEnabled) {
            Log.d(TAG, "Surface Destroyed");
        }

        surfaceReady = false;

        cancelTimers();

        if (player != null) {
            if (debugEnabled) {
                Log.d(TAG_SDK, "suspend");
            }
            player.suspend(false);
            if (debugEnabled) {
                Log.v(TAG, "MediaPlayer is released.");
            }
        }

        if (hdmiDetector != null) {
            hdmiDetector.enableHDMIDetection(getContext(), false);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        seeking = true;
    }

    /**
     * The spinner is shown until VO_OSMP_CB_SEEK_COMPLETE; seeking is cleared before the target is
     * computed so updates resume after this seek.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // seek player to position requested by user dragging seek bar
        if (player == null) {
            return;
        }
        long nPos;
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
        if (controls != null) {
            if (isPlaying()) {
                controls.rescheduleAutoHide();
            }
        }
        seeking = false;
        int nProgress = seekBar.getProgress();
        int nMax = seekBar.getMax();
        if (debugEnabled) {
            Log.d(TAG_SDK, "getDuration");
        }
        long nDuration = player.getDuration();
        // VOD maps progress over the duration: 250 of 1000 on a 600000 ms stream gives 150000; the
        // int times long product is computed as long.
        if (nDuration > 0) {
            nPos = nProgress * nDuration / nMax;
        } else {
            if (debugEnabled) {
                Log.d(TAG_SDK, "getMinPosition");
            }
            // Without a duration the bar spans the live window: min 10000, max 70000 and 500 of
            // 1000 give 30000 plus 10000, so 40000.
            long nMinPos = player.getMinPosition();
            if (debugEnabled) {
                Log.d(TAG_SDK, "getMaxPosition");
            }
            long nMaxPos = player.getMaxPosition();
            nPos = nProgress * (nMaxPos - nMinPos) / nMax;
            nPos += nMinPos;
        }
        seekTo(nPos);
    }

    /**
     * Works only from a paused state with a player; on success the pause icon, auto-hide and flags
     * are restored, and controls must already exist.
     */
    public void play() {
        if (debugEnabled) {
            Log.d(TAG, "Player play");
        }
        if ((player != null) && paused) {
            if (debugEnabled) {
                Log.d(TAG_SDK, "start");
            }
            VO_OSMP_RETURN_CODE nReturn = player.start();
            if (nReturn == VO_OSMP_RETURN_CODE.VO_OSMP_ERR_NONE) {
                if (debugEnabled) {
                    Log.v(TAG, "MediaPlayer run.");
                }

                playPauseButton.setImageResource(AppResources.drawable.vopv_player_big_pause_icon);
                controls.rescheduleAutoHide();
                paused = false;
                pausedByUser = false;
                playing = true;
            } else {
                reportReturnError(player, nReturn, 0);
            }
        }
    }

    /**
     * Used at the next menu build; already built buttons are not restyled.
     */
    public void setAssetOptionsTypeFace(Typeface typeface) {
        this.assetTypeface = typeface;
    }

    /**
     * Affects logs, toasts and listener error text at once; the debug timer follows only from the
     * next startTimers.
     */
    public void setDebug(boolean enabled) {
        this.debugEnabled = enabled;
    }

    public void setDefaultTypeFace(Typeface typeface) {
        tvTitle.setTypeface(typeface);
        tvCurrentTime.setTypeface(typeface);
        tvTotalTime.setTypeface(typeface);
        tvRightChannel.setTypeface(typeface);
        tvLeftChannel.setTypeface(typeface);
    }

    /**
     * Many paths call the listener without a null check, so it should be set before playback
     * starts.
     */
    public void setEventListener(PlayerEventListener eventListener) {
        this.eventListener = eventListener;
    }

    public void setHasExternalCAPLoader(boolean hasLoader) {
        this.hasExternalCapLoader = hasLoader;
    }

    /**
     * Read by openSource, so it applies to the next open.
     */
    public void setHwDecodingEnabled(boolean enabled) {
        hwDecoding = enabled;
    }

    /**
     * Zero keeps the 1000000 default in openSource.
     */
    public void setInitialBitrate(int initialBitrate) {
        this.initialBitrate = initialBitrate;
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    /**
     * When off, menus stay empty, no track buttons are offered and showLoadingState does nothing.
     */
    public void setUseAssetSettings(boolean enabled) {
        useAssetSettings = enabled;
    }

    /**
     * surfaceCreated does nothing while this is null or blank.
     */
    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
        if (debugEnabled) {
            Log.d(TAG, "Video path: " + videoPath);
        }
    }

    /**
     * While true, initSdk does not set the device capability file.
     */
    public void setWaitForExternalCAPLoader(boolean wait) {
        this.waitForExternalCapLoader = wait;
    }

    /**
     * Returns current playback position
     *
     * @return Milliseconds with current playback position.
     */
    public Long getCurrentPosition() {
        // A boxed null, not zero, means there is no player.
        Long currentPosition = null;
        if (player != null) {
            if (debugEnabled) {
                Log.d(TAG_SDK, "getPosition");
            }
            currentPosition = player.getPosition();
        }
        return currentPosition;
    }

    public String getDRMUniqueIdentifier() {
        if (player != null) {
            return player.getDRMUniqueIdentifier();
        }
        return null;
    }

    public String getDRMVersion() {
        if (player != null) {
            return player.getVersion(VO_OSMP_MODULE_TYPE.VO_OSMP_MODULE_TYPE_DRM_VENDOR_A);
        }
        return null;
    }

    /**
     * Returns total playback duration.
     *
     * @return Milliseconds with total playback duration.
     */
    public Long getDuration() {
        Long duration = null;
        if (player != null) {
            if (debugEnabled) {
                Log.d(TAG_SDK, "getDuration");
            }
            duration = player.getDuration();
        }
        return duration;
    }

    SeekBar getSeekBar() {
        return seekBar;
    }

    AppCompatTextView getTvCurrentTime() {
        return tvCurrentTime;
    }

    AppCompatTextView getTvDebug() {
        return tvDebug;
    }

    AppCompatTextView getTvTotalTime() {
        return tvTotalTime;
    }

    /**
     * Handler which updates seek bar progress and debug info.
     */
    private static class ProgressHandler extends Handler {
        /**
         * A weak reference lets the view be collected even while timer messages are still pending.
         */
        private final WeakReference<VisualOnPlayerView> parentView;

        public ProgressHandler(VisualOnPlayerView parent) {
            parentView = new WeakReference<>(parent);
        }

        public void handleMessage(Message msgObj) {
            super.handleMessage(msgObj);
            VisualOnPlayerView parentRef = parentView.get();

            // Stops quietly once the view is gone or has no player, which also covers messages
            // left in flight.
            if (parentRef == null || parentRef.getSdkPlayer() == null) {
                return;
            }

            int msgId = msgObj.what;

            /*
                Update seek bar progress
             */
            if (msgId == 3) {
                if (parentRef.isSeeking()) {
                    return;
                }
                if (parentRef.getSeekBar() == null) {
                    return;
                }
                long totalTime;
                long currentTime;

                totalTime = parentRef.getSdkPlayer().getDuration();
                currentTime = parentRef.getSdkPlayer().getPosition();

                // Without a duration the time labels are hidden and the position is placed in the
                // live window: min 0, max 60000, position 15000 and bar max 1000 give progress
                // 250; the long cast keeps the product from overflowing int.
                if (totalTime <= 0) {
                    if (parentRef.getTvCurrentTime().getVisibility() == View.VISIBLE) {
                        parentRef.getTvCurrentTime().setVisibility(View.INVISIBLE);
                    }

                    if (parentRef.getTvTotalTime().getVisibility() == View.VISIBLE) {
                        parentRef.getTvTotalTime().setVisibility(View.INVISIBLE);
                    }

                    int totalPos = (int) (parentRef.getSdkPlayer().getMaxPosition() - parentRef.getSdkPlayer().getMinPosition());
                    int offset = (int) (currentTime - parentRef.getSdkPlayer().getMinPosition());
                    if (totalPos > 0) {
                        parentRef.getSeekBar().setProgress((int) ((long) parentRef.getSeekBar().getMax() * offset / totalPos));
                    } else {
                        parentRef.getSeekBar().setProgress(0);
                    }
                } else {
                    // With a duration, 150000 ms of 600000 on a 1000-step bar gives 250, and the
                    // labels read "02:30/" and "10:00".
                    parentRef.getSeekBar().setProgress((int) (parentRef.getSeekBar().getMax()
                            * currentTime / totalTime));
                    String szCurrent;
                    String szTotal;
                    szCurrent = DateUtils.formatElapsedTime(currentTime / 1000).concat("/");
                    parentRef.getTvCurrentTime().setText(szCurrent);
                    szTotal = DateUtils.formatElapsedTime(totalTime / 1000);
                    parentRef.getTvTotalTime().setText(szTotal);
                }
            } else if (msgId == 4) {
                // Only the five listed keys are printed, in the order the player returns them and
                // one per line, followed by device, audio and subtitle details; a video index of
                // -1 hides the panel.
                StringBuilder strInfo = new StringBuilder();
                VOOSMPAssetIndex index = parentRef.getSdkPlayer().getPlayingAsset();
                if (index == null) {
                    return;
                }
                int nVideoIndex = index.getVideoIndex();
                if (nVideoIndex > -1) {
                    VOOSMPAssetProperty property = parentRef.getSdkPlayer().getVideoProperty(nVideoIndex);
                    String[] szPrintKey = {"description", "codec", "bitrate", "width", "height"};
                    strInfo.append("Track " + nVideoIndex);
                    strInfo.append(System.getProperty("line.separator"));
                    String szNeedSeparator = "";
                    for (int i = 0, count = property.getPropertyCount(); i < count; i++) {
                        String szKey = property.getKey(i);
                        for (String printKey : szPrintKey) {
                            if (szKey.equals(printKey)) {
                                strInfo.append(szNeedSeparator);
                                strInfo.append(printKey + ": " + property.getValue(i));
                                szNeedSeparator = System.getProperty("line.separator");
                            }
                        }
                    }
                    parentRef.appendDeviceInfo(strInfo);
                    parentRef.appendAudioInfo(strInfo);
                    parentRef.appendSubtitleInfo(strInfo);
                    parentRef.getTvDebug().setText(strInfo.toString());
                    parentRef.getTvDebug().setVisibility(View.VISIBLE);
                } else {
                    parentRef.getTvDebug().setVisibility(View.GONE);
                }
            }
        }
    }
    VOCommonPlayer getSdkPlayer() {
        return player;
    }
    /**
     * Loads file and starts playback.
     */
    public void openAndPlay() {
        // Always validates, so DRM setup runs whenever a VCAS address is set.
        startPlayback(true);
    }
    /**
     * Stops, closes and releases the player.
     */
    public void releasePlayer() {
        // Reached from play complete and from postStateUpdate; an IllegalArgumentException from
        // the engine release is logged only in debug mode and swallowed.
        if (debugEnabled) {
            Log.d(TAG, "Player stop");
        }
        // Stop, close and engine release happen only while playing or opened is true. The progress
        // bar and the playing and opened flags are reset in every case.
        if ((player != null) && (isPlaying() || opened)) {
            if (debugEnabled) {
                Log.d(TAG_SDK, "stop");
            }
            player.stop();
            if (debugEnabled) {
                Log.d(TAG_SDK, "close");
            }
            player.close();
            if (debugEnabled) {
                Log.d(TAG_SDK, "destroy");
            }
            try {
                sdkPlayerHolder.release();
            } catch (IllegalArgumentException ex) {
                if (debugEnabled) {
                    Log.e(TAG_SDK, "destroy error", ex);
                }
            }
            if (debugEnabled) {
                Log.v(TAG, "MediaPlayer is released.");
            }
        }
        progressBar.setVisibility(View.GONE);
        playing = false;
        opened = false;
    }

    /**
     * Stops and closes the player.
     */
    public void stopPlayer() {
        // Same stop and close as releasePlayer but the engine is kept; postStateUpdate picks this
        // when the controller auto-hides.
        if (debugEnabled) {
            Log.d(TAG, "Player stop");
        }
        if ((player != null) && (isPlaying() || opened)) {
            if (debugEnabled) {
                Log.d(TAG_SDK, "stop");
            }
            player.stop();
            if (debugEnabled) {
                Log.d(TAG_SDK, "close");
            }
            player.close();
            if (debugEnabled) {
                Log.d(TAG_SDK, "destroy");
            }
        }
        progressBar.setVisibility(View.GONE);
        playing = false;
        opened = false;
    }

    /**
     * Pause player
     */
    public void pausePlayer() {
        if (debugEnabled) {
            Log.d(TAG, "Player pause");
        }
        // Acts only on a non-paused player the SDK says can pause; if pausing is refused, flags
        // and icon stay as they were, and auto-hide is cancelled so a paused screen keeps its
        // controls.
        if ((player != null) && !paused) {
            if (debugEnabled) {
                Log.d(TAG_SDK, "canBePaused");
            }
            boolean canPause = player.canBePaused();
            if (canPause) {
                if (debugEnabled) {
                    Log.d(TAG_SDK, "pause");
                }
                player.pause();
                playPauseButton.setImageResource(AppResources.drawable.vopv_player_big_play_icon);
                controls.cancelAutoHide();
                paused = true;
                playing = false;
            }
        }
    }

    /**
     * Suspends the player.
     */
    public void suspendPlayer() {
        if (debugEnabled) {
            Log.d(TAG, "Player suspend");
        }
        // Needs an opened, not yet suspended player; only a successful suspend sets the flag, and
        // a failure is reported like any return error.
        if ((player != null) && !suspended && opened) {
            if (debugEnabled) {
                Log.d(TAG_SDK, "suspend");
            }
            VO_OSMP_RETURN_CODE nReturn = player.suspend(false);
            if (nReturn == VO_OSMP_RETURN_CODE.VO_OSMP_ERR_NONE) {
                controls.cancelAutoHide();
                suspended = true;
            } else {
                reportReturnError(player, nReturn, 0);
            }
        }
    }

    /**
     * Resumes the suspended player on the surface view.
     */
    public void resumePlayer() {
        if (debugEnabled) {
            Log.d(TAG, "Player resumed");
        }
        // Resumes onto the same surface view; the flag clears only when the SDK accepts.
        if ((player != null) && suspended) {
            if (debugEnabled) {
                Log.d(TAG_SDK, "resume");
            }
            VO_OSMP_RETURN_CODE nReturn = player.resume(surfaceView);
            if (nReturn == VO_OSMP_RETURN_CODE.VO_OSMP_ERR_NONE) {
                controls.rescheduleAutoHide();
                suspended = false;
            } else {
                reportReturnError(player, nReturn, 0);
            }
        }
    }

    /**
     * Reflects this view's own flag, set on open and start and cleared on pause, stop and release;
     * the SDK is not queried.
     */
    public boolean isPlaying() {
        return playing;
    }

    /**
     * The live list, rebuilt by updateControlsList and extended when a menu opens.
     */
    public List<View> getControlsForVideoControlHandler() {
        return controlViews;
    }

    /**
     * Idle means playing with neither the audio nor the subtitle menu showing.
     */
    public boolean isPlayingIdle() {
        return (playing && (audioGroup.getVisibility() != View.VISIBLE && subtitleGroup.getVisibility() != View.VISIBLE));
    }

    public PlayerEngine getVisualOnPlayer() {
        return sdkPlayerHolder;
    }

    /**
     * Components using this view can call this in order
     * to initialise the player.
     */
    public VO_OSMP_RETURN_CODE prepare() {
        // If initSdk finds no player it reports the error, and preConfigureDrm then skips and
        // still returns VO_OSMP_ERR_NONE.
        initSdk();
        VO_OSMP_RETURN_CODE nReturn = preConfigureDrm();
        return nReturn;
    }

    /**
     * Performs action when HDMI cable is connected/disconnected.
     *
     * @param status New HDMI connection state.
     * @return Always VO_OSMP_ERR_NONE.
     */
    @Override
    public VO_OSMP_RETURN_CODE onHDMIStateChangeEvent(VO_OSMP_HDMI_CONNECTION_STATUS status) {
        // On connect the listener is asked and playback is blocked whatever it answers, its answer
        // only being logged; on disconnect playback is unblocked; other statuses are ignored.
        switch (status) {
            case VO_OSMP_HDMISTATE_CONNECT: {
                boolean canShowControls = this.eventListener.canShowControls(true);
                applyHdmiState(false);
                if (debugEnabled) {
                    Log.d(TAG, canShowControls ? "HDCP" : "No HDCP");
                }
                break;
            }
            case VO_OSMP_HDMISTATE_DISCONNECT: {
                this.eventListener.canShowControls(false);
                applyHdmiState(true);
                break;
            }
        }
        return VO_OSMP_RETURN_CODE.VO_OSMP_ERR_NONE;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only user drags cancel auto-hide; ProgressHandler's own setProgress calls arrive with
        // fromUser false.
        if (fromUser && controls != null) {
            controls.cancelAutoHide();
        }
    }

    /**
     * A snapshot of one onVOEvent call with its wall-clock time in milliseconds, kept in the
     * bounded eventQueue for error reports.
     */
    public static class PlayerEvent {
        public PlayerEvent(VOCommonPlayerListener.VO_OSMP_CB_EVENT_ID _eventId, int _param1, int _param2, Object _extra, long _timestamp) {
            eventId = _eventId;
            param1 = _param1;
            param2 = _param2;
            extra = _extra;
            timestamp = _timestamp;
        }

        public VOCommonPlayerListener.VO_OSMP_CB_EVENT_ID eventId;
        public int param1;
        public int param2;
        public Object extra;
        public long timestamp;
    }
}
