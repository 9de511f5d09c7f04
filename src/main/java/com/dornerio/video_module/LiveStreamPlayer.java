/*
 * Drives a Media3 ExoPlayer inside a PlayerView for live and on-demand video. Each load chooses
 * either an HLS source or a Widevine DASH source, and playback is reported back through a
 * VideoSeekListener, EventBus PlayPauseEvent posts and two LiveData flags. One setup path is
 * initPlayer followed by loadVideo, which builds the source from a URL or a DrmVodObject; the
 * other is setupAndPrepare, which takes a caller-built renderers factory, DRM session manager and
 * media source. The instance registers itself as player and media-source listener, so state
 * changes, errors and discontinuities come back through its overrides. Two one-second RxJava
 * tickers run on the main thread: one pushes the position to the listener, and the other watches
 * for the network to return after an offline error.
 */
package com.dornerio.video_module;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.MutableLiveData;
import androidx.media3.common.C;
import androidx.media3.common.MediaItem;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Player;
import androidx.media3.common.Timeline;
import androidx.media3.common.TrackGroup;
import androidx.media3.common.VideoSize;
import androidx.media3.common.text.CueGroup;
import androidx.media3.common.util.Util;
import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.DefaultDataSource;
import androidx.media3.exoplayer.DefaultLoadControl;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.LoadControl;
import androidx.media3.exoplayer.RenderersFactory;
import androidx.media3.exoplayer.dash.DashMediaSource;
import androidx.media3.exoplayer.drm.DrmSessionManager;
import androidx.media3.exoplayer.hls.HlsMediaSource;
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.source.MediaSourceEventListener;
import androidx.media3.exoplayer.source.TrackGroupArray;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;
import androidx.media3.exoplayer.trackselection.MappingTrackSelector;
import androidx.media3.ui.PlayerControlView;
import androidx.media3.ui.PlayerView;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.dornerio.tbapp.analytics.RemoteConfigManager;
import com.dornerio.tbapp.models.liveVideo.VideoTrackGroupFormat;
import com.dornerio.tbapp.models.stateHandling.course.response.DrmVodObject;
import com.dornerio.tbapp.network.NetworkUtils;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import kotlin.Pair;

import org.greenrobot.eventbus.EventBus;

import app.goal.state.AppPrefs;

import app.videoplayer.PlayPauseEvent;
import app.videoplayer.VideoSeekListener;

/**
 * Receives player callbacks once setupPlayerUi adds it to the player. It also receives
 * media-source events, because each source built here or passed to prepare gets it through
 * addEventListener.
 */
public class LiveStreamPlayer implements Player.Listener, MediaSourceEventListener {

    static public float SPEED_0_5 = 0.5f;
    static public float SPEED_0_75 = 0.75f;
    static public float SPEED_1_0 = 1.0f;
    static public float SPEED_1_25 = 1.25f;
    static public float SPEED_1_5 = 1.5f;
    static public float SPEED_1_75 = 1.75f;
    static public float SPEED_2_0 = 2.0f;
    /**
     * Quality codes: NO_QUALITY is the initial selectedQuality, and unsetQuality makes
     * getTrackFormat return null. QUALITY_LOWEST and QUALITY_HIGHEST pick the extreme track in
     * getTrackFormat and are matched against the remote default quality in initQualityFromPrefs.
     */
    public static int NO_QUALITY = -1;
    public static int unsetQuality = 0;
    public static int QUALITY_LOWEST = 1;
    public static int QUALITY_HIGHEST = 2;

    /**
     * Target live offset for HLS items built by buildMediaItem, so playback aims 7000 ms behind
     * the live edge. setupPlayer's media source factory is configured with 4000 ms instead.
     */
    public static final Long LIVE_TARGET_OFFSET_MS = 7 * 1000L;

    private ExoPlayer player;
    private LoadControl loadControl;
    private DataSource.Factory dataSourceFactory;
    private MediaSource mediaSource;

    /**
     * Last state delivered to onPlaybackStateChanged. It stays 0 until the first callback, and no
     * Player state constant is 0.
     */
    private int playbackState;
    private VideoSeekListener listener;
    /**
     * Mirror of the player's playWhenReady, updated by onPlayWhenReadyChanged and set true by
     * setupPlayer. onPlaybackStateChanged reads it to pick its branch.
     */
    private boolean playWhenReady;
    /**
     * Size listener added by the latest loadVideo call, kept so the next call can remove it.
     */
    private Player.Listener videoSizeListener;

    /**
     * Set true when the player reaches READY while playWhenReady is set. Values go through
     * postValue, so observers see them later on the main thread, and after several quick posts
     * possibly only the last one.
     */
    public MutableLiveData<Boolean> readyState = new MutableLiveData<>();
    /**
     * Set true on release, on ENDED or BUFFERING while playing, and on READY while paused. Nothing
     * in this class sets it false.
     */
    public MutableLiveData<Boolean> endedState = new MutableLiveData<>();

    // ==================== UI COMPONENTS ====================
    private PlayerView playerView;
    private PlayerControlView controlView;

    // ==================== TRACK SELECTION & QUALITY MANAGEMENT ====================
    private DefaultTrackSelector trackSelector;

    // ==================== VIDEO CATEGORISATION =================================
    private String title = "";
    private Boolean isLive = false;
    private String subtitle = "";
    private String label = "";

    // ==================== TIMER HANDLING ====================
    private CompositeDisposable positionDisposable;
    /**
     * Holds the reconnect ticker. onPlayerError creates it when null and the reconnect observer
     * empties it on completion, so size() 0 means no check is running.
     */
    private CompositeDisposable reconnectDisposable;

    private int zeroCount = 0;

    // ==================== EVENT LOG HANDLING ====================
    private String category = "";

    private Context context;

    // ==================== QUALITY MANAGEMENT ====================
    private int selectedQuality = NO_QUALITY;

    // ==================== ANALYTICS & EVENTS ====================
    private Bundle analyticsBundle = new Bundle();

    /**
     * URL from the last loadVideo call, reused by reloadSource when it rebuilds a non-DRM HLS
     * source.
     */
    String mediaUrl = "";
    String licenseUrl = "";

    /**
     * Set by loadVideo. It selects the DASH rebuild in reloadSource and the extra handling of code
     * 6002 in onPlayerError.
     */
    Boolean isDrm = false;

    /**
     * Stored only when loadVideo takes the DRM branch, so reloadSource can reuse the same manifest
     * and license URLs.
     */
    DrmVodObject drmVodObject;

    // ==================== CONSTRUCTOR & INITIALIZATION ====================

    public LiveStreamPlayer(Context context,
                            PlayerView playerView,
                            PlayerControlView controlView,
                            String title,
                            Boolean isLive,
                            String subtitle) {

        this.context = context;
        this.playerView = playerView;
        this.controlView = controlView;
        this.title = title;
        this.isLive = isLive;
        this.subtitle = subtitle;

        // Category and label go into the analytics bundle only when a title is given. Otherwise
        // both stay empty strings and the subtitle is not used as the label.
        if(!TextUtils.isEmpty(title)){
            this.category = "Video Module - " + title;
            this.label = subtitle;
        }

        analyticsBundle.putString("category", category);
        analyticsBundle.putString("lable", label);
    }

    /**
     * Supplies the same DRM session manager for every media item, ignoring the item itself.
     * setupPlayer wires it in as the media source factory's DRM provider.
     */
    private static DrmSessionManager passThroughSource(
            DrmSessionManager source, MediaItem mediaItem) {
        return source;
    }

    /**
     * Build HLS MediaItem
     */
    private MediaItem buildMediaItem(String message) {
        // Every item built here gets the 7000 ms live target offset, and the message string is
        // used directly as its URI.
        MediaItem.LiveConfiguration liveConfiguration = createLiveConfiguration();
        MediaItem.Builder mediaItem = new MediaItem.Builder();
        mediaItem = mediaItem.setUri(message);
        mediaItem = mediaItem
                .setLiveConfiguration(liveConfiguration);

        return mediaItem
                .build();
    }

    private MediaItem.LiveConfiguration createLiveConfiguration() {
        return new MediaItem
                .LiveConfiguration.Builder()
                .setTargetOffsetMs(LIVE_TARGET_OFFSET_MS)
                .build();
    }

    // ==================== TIMING & POSITION TRACKING ====================

    /**
     * Creates a one-second ticker for position tracking
     */
    private Observable<Long> createOneSecondTicker() {
        // interval emits 0, 1, 2, and so on every second on RxJava's computation scheduler. Both
        // callers therefore add observeOn(mainThread) before touching the player or views.
        return Observable
                .interval(1,
                        TimeUnit
                                .SECONDS);
    }

    /**
     * Position updater observer for real-time progress tracking
     */
    private Observer<Long>
    createPositionUpdater(VideoSeekListener listener) {
        return new Observer<Long>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Registering here lets setEventListener, disposeTimers and the size() check in
                // onPositionDiscontinuity control this ticker. positionDisposable must already
                // exist, which setEventListener ensures.
                positionDisposable.add(d);
            }

            @Override
            public void onNext(Long aLong) {
                // Sends the current position in milliseconds to onSeekTo on each tick. Ticks that
                // arrive before a player exists are skipped.
                if (player != null) {
                    listener.onSeekTo(player.getCurrentPosition());
                }
            }

            @Override
            public void onError(Throwable e) {
                String errorMessage = " onError : " + e.getMessage();
            }

            @Override
            public void onComplete() {
            }
        };
    }

    // ==================== QUALITY MANAGEMENT METHODS ====================

    /**
     * Get all available playback speeds
     */
    public static ArrayList<Pair<String, Number>> getPlaybackSpeeds(){
        // Pairs of display label and speed factor, in ascending order; each value can be passed to
        // setPlaybackSpeed.
        ArrayList<Pair<String, Number>> speedOptions = new ArrayList<>();

        speedOptions.add(new Pair<>("0.5x", SPEED_0_5));
        speedOptions.add(new Pair<>("0.75x", SPEED_0_75));
        speedOptions.add(new Pair<>("1.0x (Normal)", SPEED_1_0));
        speedOptions.add(new Pair<>("1.25x", SPEED_1_25));
        speedOptions.add(new Pair<>("1.5x", SPEED_1_5));
        speedOptions.add(new Pair<>("1.75x", SPEED_1_75));
        speedOptions.add(new Pair<>("2x", SPEED_2_0));

        return speedOptions;
    }

    /**
     * Get current available track groups for video quality selection
     */
    private TrackGroupArray getCurrentTrackGroups() {
        // Returns the groups of renderer 0 from the last mapped track info, or null before tracks
        // are first selected. Callers treat group 0 of the result as the quality list.
        MappingTrackSelector.MappedTrackInfo trackInfo = trackSelector.getCurrentMappedTrackInfo();
        if (trackInfo == null) {
            return null;
        }
        return trackInfo.getTrackGroups(0);
    }


    private ArrayList<Integer> getAvailableHeights(TrackGroup trackGroups){

        // Null input gives a null result rather than an empty list.
        ArrayList<Integer> heightList = null;

        if(trackGroups!=null){
            heightList = new ArrayList<>();

            for (int i = 0; i < trackGroups.length; i++) {
                heightList.add(i, trackGroups.getFormat(i).height);
            }
        }

        if (heightList != null) {
            // LinkedHashSet drops repeated heights but keeps first-seen order, so [360, 720, 720,
            // 1080] becomes [360, 720, 1080].
            Set<Integer> uniqueValues = new LinkedHashSet<>(heightList);
            heightList.clear();
            heightList.addAll(uniqueValues);
        }

        return heightList;

    }

    /**
     * Get all available quality heights for the currently loaded video
     */
    public ArrayList<Integer> getAvailableQualityHeights() {
        // Only group 0 of renderer 0 is read, so heights in any other group are not listed.
        TrackGroup trackGroups = getCurrentTrackGroups() != null ? getCurrentTrackGroups().get(0) : null;
        return getAvailableHeights(trackGroups);
    }

    /**
     * Get the format of the lowest or highest quality track
     */
    public VideoTrackGroupFormat getTrackFormat(int quality) {

        TrackGroupArray trackGroups = getCurrentTrackGroups();

        TrackGroup availableTracks = trackGroups !=null ? getCurrentTrackGroups().get(0) : null;

        // unsetQuality returns null whatever the tracks are. A code other than the two extremes
        // returns an object on which neither setter was called.
        if (quality == unsetQuality) {
            return null;
        }

        if(availableTracks == null || availableTracks.length <= 0){
            return null;
        }

        VideoTrackGroupFormat trackFormat = new VideoTrackGroupFormat();

        // The start values bound the search: any positive height beats 0, and any height below
        // 9999 beats the lowest start. With heights [360, 1080, 720] the loop ends with lowest 360
        // at index 0 and highest 1080 at index 1. The strict comparisons keep the first index when
        // heights tie.
        int highestHeight = 0;
        int highestIndex = -1;
        int lowestHeight = 9999;
        int lowestIndex = -1;

        for (int i = 0; i < availableTracks.length; i++) {
            int videoHeight = availableTracks.getFormat(i).height;

            if(videoHeight>highestHeight){
                highestHeight = videoHeight;
                highestIndex = i;
            }

            if(videoHeight<lowestHeight){
                lowestHeight = videoHeight;
                lowestIndex = i;
            }

        }

        if(quality == QUALITY_LOWEST){
            trackFormat.setTrackIndex(lowestIndex);
            trackFormat.setVideoHeight(lowestHeight);
        } else if(quality == QUALITY_HIGHEST){
            trackFormat.setTrackIndex(highestIndex);
            trackFormat.setVideoHeight(highestHeight);
        }

        return trackFormat;

    }

    /**
     * Loads the video from the specified position
     **/
    public void loadVideo(String message, Boolean playWhenReady, Integer windowIndex, Long positionMs, PlaybackParameters playbackParameters, Long currentPosition, Long duration, Boolean moveTosec, Boolean isMediaDrm, DrmVodObject drmVodObject, Boolean isSeekToEnd){

        // Clears any message left by setupPlayerUi or an earlier error, and hides the controls
        // before the new source loads.
        playerView.setCustomErrorMessage(null);
        playerView.hideController();

        this.mediaUrl = message;

        this.isDrm = isMediaDrm;

        // The DRM path needs the flag plus non-empty license and manifest URLs. Otherwise the
        // message URL is played as HLS, even when isMediaDrm is true.
        if(isDrm && drmVodObject!=null && !drmVodObject.getLicenseUrl().isEmpty() && !drmVodObject.getManifestUrl().isEmpty()){

            this.licenseUrl = drmVodObject.getLicenseUrl();
            this.drmVodObject = drmVodObject;
            // Builds a Widevine DASH item with multi-session enabled, whose license comes from the
            // object's license URL.
            MediaItem mediaItem = new MediaItem.Builder()
                    .setUri(Uri.parse(drmVodObject.getManifestUrl()))
                    .setDrmConfiguration(new MediaItem.DrmConfiguration.Builder(C.WIDEVINE_UUID)
                            .setLicenseUri(drmVodObject.getLicenseUrl())
                            .setMultiSession(true)
                            .build())
                    .setMimeType("application/dash+xml")
                    .setTag(null)
                    .build();

            mediaSource = new DashMediaSource.Factory(dataSourceFactory).createMediaSource(mediaItem);

        }else{
            MediaItem mediaItem = buildMediaItem(message);

            // Chunkless preparation lets the HLS source prepare from playlist data without first
            // loading media chunks.
            mediaSource = new HlsMediaSource.Factory(dataSourceFactory)
                    .setAllowChunklessPreparation(true)
                    .createMediaSource(mediaItem);
        }

        // new Handler() binds to the calling thread's looper, so media-source events for this
        // instance arrive on that thread.
        mediaSource.addEventListener(new Handler(),this);

        // Restore path: with all four saved values present, the seek is issued before
        // setMediaSource, and resetPosition false keeps that item index and position for prepare.
        // Speed and pitch are restored as well. currentPosition, duration, moveTosec and
        // isSeekToEnd are not used on this path.
        if(playWhenReady != null && windowIndex != null && positionMs != null && playbackParameters != null){

            player.setPlayWhenReady(playWhenReady);

            player.seekTo(windowIndex,positionMs);
            player.setPlaybackParameters(playbackParameters);
            player.setMediaSource(mediaSource,  false);
            player.prepare();

        }else{

            player.setMediaSource(mediaSource,  false);
            player.prepare();
            // Fresh-load path: the source is prepared first. Then an optional playWhenReady, an
            // optional jump to the end and the position rules below are applied in that order.
            if(playWhenReady != null)
            player.setPlayWhenReady(playWhenReady);

            if(isSeekToEnd)
            seekToPosition(getDuration());

            // Unless moveTosec is set, the larger of a positive currentPosition and the duration
            // wins. currentPosition 30000 with duration 60000 seeks to 60000, and currentPosition
            // 90000 with duration 60000 seeks to 90000. currentPosition null or 0 with duration
            // 60000 also seeks to 60000.
            if(!moveTosec && currentPosition != null && currentPosition > 0){
                if(duration != null && duration > currentPosition) {
                    seekToPosition(duration);
                }else{
                    seekToPosition(currentPosition);
                }
            }else if(!moveTosec && duration != null && duration > 0){
                seekToPosition(duration);
            }
        }
        // The size listener from a previous loadVideo call is removed before a new one is
        // added. The height is passed as the first argument of
        // onSeekProgress and the width as the second.
        if(videoSizeListener != null){
            player.removeListener(videoSizeListener);
        }
        videoSizeListener = new Player.Listener() {
            @Override
            public void onVideoSizeChanged(VideoSize videoSize) {
                Player.Listener.super.onVideoSizeChanged(videoSize);
                String widthHeightMsg = "onVideoSizeChanged: HEIGHT " + videoSize.height;
                listener.onSeekProgress(videoSize.height, videoSize.width);
            }
        };
        player.addListener(videoSizeListener);
    }

    /**
     * Does nothing when no player was built. endedState is posted before release, and
     * disposeTimers then disposes both composites; RxJava disposes anything added to a disposed
     * composite at once.
     */
    public void release() {
        if (player != null) {

            Log.e("LiveStreamPlayer : ", "release");

            endedState.postValue(true);

            player.release();
            disposeTimers();
        }
    }

    /**
     * Re-prepare the current media source at the current position after a player error
     */
    public void reload(){
        if(player != null) {
            // Only a player holding an error is re-prepared. It keeps the current item and
            // position by seeking first and passing resetPosition false. In either case playback
            // is then requested.
            if(player.getPlayerError() != null && mediaSource != null) {

                // The loading text stays until onPlaybackStateChanged clears it on READY.
                playerView.setCustomErrorMessage(context.getString(com.dornerio.tbapp.resource_module.R.string.loading));

                player.seekTo(player.getCurrentMediaItemIndex(),player.getCurrentPosition());
                player.setMediaSource(mediaSource,  false);
                player.prepare();

            }

            player.setPlayWhenReady(true);

        }
    }

    /**
     * Rebuild the media source and resume playback with seek
     */
    public void reloadSource(){
        // The position is captured before the source is replaced, because setMediaSource without a
        // resetPosition argument starts from the default position. The seek at the end restores
        // it.
        Long seekTo = player.getCurrentPosition();

        playerView.setCustomErrorMessage(null);

        // Uses the same DRM condition as loadVideo, with the stored object.
        // Util.getDrmUuid("widevine") resolves to the Widevine UUID used there.
        if(isDrm && drmVodObject!=null && !drmVodObject.getLicenseUrl().isEmpty() && !drmVodObject.getManifestUrl().isEmpty()){

            MediaItem mediaItem = new MediaItem.Builder()
                    .setUri(Uri.parse(drmVodObject.getManifestUrl()))
                    .setDrmConfiguration(new MediaItem.DrmConfiguration.Builder(Util.getDrmUuid("widevine"))
                            .setLicenseUri(drmVodObject.getLicenseUrl())
                            .setMultiSession(true)
                            .build())
                    .setMimeType("application/dash+xml")
                    .setTag(null)
                    .build();

            mediaSource = new DashMediaSource.Factory(dataSourceFactory).createMediaSource(mediaItem);

        }else{
            MediaItem mediaItem = buildMediaItem(mediaUrl);

            mediaSource = new HlsMediaSource.Factory(dataSourceFactory)
                    .setAllowChunklessPreparation(true)
                    .createMediaSource(mediaItem);
        }

        player.setMediaSource(mediaSource);
        player.prepare();
        player.setPlayWhenReady(true);
        seekToPosition(seekTo);

    }

    /**
     * Position is in milliseconds within the current item. A null position is ignored, and any
     * exception from seekTo is caught and dropped.
     */
    public void seekToPosition(Long position){
        if(position != null) {
            try {
                player.seekTo(position);
            } catch (Exception e) {
                String msg = e.getMessage();
            }
        }
    }

    // ==================== PLAYER CONTROL METHODS ====================

    /**
     * Pause the player
     */
    public void pause() {
        if (player != null) {
            player.setPlayWhenReady(false);
        }
    }

    /**
     * Stop playback entirely
     */
    public void stopPlayback() {
        // stop leaves the player in STATE_IDLE with its source kept, so togglePlayPause later
        // re-prepares it through resumePlayer.
        if (player != null) {
            player.stop();
        }
    }

    /**
     * Set quality by height (e.g., 720, 1080)
     */
    public void setQualityByHeight(int targetHeight) {
        // Picks the first track in group 0 whose height equals targetHeight; with heights [360,
        // 720, 1080] and target 720 the index is 1. No match, or no tracks, leaves -1, which
        // setQualityTrack turns into cleared overrides.
        TrackGroupArray qualityManager = getCurrentTrackGroups();
        TrackGroup availableTracks = qualityManager != null ? qualityManager.get(0) : null;

        int selectedTrackIndex = -1;
        if(availableTracks != null) {
            // Find the track that matches the target height
            for (int i = 0; i < availableTracks.length; i++) {
                if (availableTracks.getFormat(i).height == targetHeight) {
                    selectedTrackIndex = i;
                    break;
                }
            }
        }
        String msg = "setQualityByHeight: trackIndex " + selectedTrackIndex;
        setQualityTrack(selectedTrackIndex);
    }

    /**
     * Set playbackParameters speed (0.5x - 2x)
     */
    public void setPlaybackSpeed(float speed) {
        // Keeps the current pitch and replaces only the speed factor.
        PlaybackParameters param = player.getPlaybackParameters();
        PlaybackParameters playbackParameters = new PlaybackParameters(speed, param.pitch);
        player.setPlaybackParameters(playbackParameters);
    }


    /**
     * Configures track quality
     */
    private void setQualityTrack(int trackIndex){

        // Renderer 0 and group 0 are assumed throughout. The same 0 is passed as the renderer
        // index and as the override's group index, matching getCurrentTrackGroups.
        DefaultTrackSelector.Parameters.Builder parametersBuilder= trackSelector.buildUponParameters();
        int rendererIndex = 0;

        // Before any track info exists, the method returns without applying new parameters to the
        // selector.
        if(trackSelector.getCurrentMappedTrackInfo() == null) {
            parametersBuilder.clearSelectionOverrides();
            return;
        }

        TrackGroupArray currentTrackGroups = getCurrentTrackGroups();
        // A valid index pins renderer 0 to that single track. A negative index removes all
        // overrides, leaving the choice to the selector again.
        if(trackIndex>=0 && currentTrackGroups != null) {
            DefaultTrackSelector.SelectionOverride override = new DefaultTrackSelector.SelectionOverride(
                    rendererIndex,
                    trackIndex
            );
            parametersBuilder.setSelectionOverride(rendererIndex, currentTrackGroups, override);
        } else {
            parametersBuilder.clearSelectionOverrides();
        }
        trackSelector.setParameters(parametersBuilder.build());
    }

    /**
     * Check if video is currently playing
     */
    private boolean isPlaying() {
        // Buffering counts as playing when playWhenReady is set, so the icon shows pause while the
        // stream loads.
        return player != null &&
                player.getPlaybackState() != Player.STATE_ENDED &&
                player.getPlaybackState() != Player.STATE_IDLE &&
                player.getPlayWhenReady();
    }

    /**
     * Update play/pause icon based on current state
     */
    private void updatePlayPauseIcon() {
        // Looks up the play/pause view on each call and swaps its drawable.
        if (isPlaying()) {
            ((ImageView) controlView.findViewById(R.id.exo_play_pause)).setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_player_pause));
        } else {
            ((ImageView) controlView.findViewById(R.id.exo_play_pause)).setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_player_play));
        }
    }


    /**
     * Initialize quality from user preferences
     */
    private void initQualityFromPrefs() {
        // Must run after trackSelector exists. initPlayer calls it before building the player, so
        // the first selection already follows these parameters.
        selectedQuality = AppPrefs.getVideoResolution();

        String qualityPref = RemoteConfigManager.getInstance().defaultVideoQuality();

        // When the remote default is null nothing is applied, even if a height was stored.
        if(qualityPref!=null){

            DefaultTrackSelector.Parameters.Builder parametersBuilder =
                    trackSelector.buildUponParameters();

            // -1 means no stored height, so the remote code decides: 1 forces the lowest bitrate,
            // 2 the highest supported bitrate, and any other number clears size limits. A stored
            // height such as 720 instead caps tracks at 720 pixels high, with width unlimited.
            if (selectedQuality == -1) {
                if (Integer.parseInt(qualityPref) == QUALITY_LOWEST) {
                    parametersBuilder.setForceLowestBitrate(true);
                } else if (Integer.parseInt(qualityPref) == QUALITY_HIGHEST) {
                    parametersBuilder.setForceHighestSupportedBitrate(true);
                } else {
                    parametersBuilder.clearVideoSizeConstraints();
                }
            } else {
                parametersBuilder.setMaxVideoSize(Integer.MAX_VALUE, selectedQuality);
            }

            trackSelector.setParameters(parametersBuilder.build());

        }
    }

    // ==================== PLAYBACK CONTROL METHODS ====================

    private void pausePlayer(Player player) {
        player.pause();
    }

    private void resumePlayer(Player player) {
        // IDLE needs prepare, and ENDED needs a seek to the current item's default position
        // (C.TIME_UNSET), before play can restart playback.
        int playbackState = player.getPlaybackState();
        if (playbackState == Player.STATE_IDLE) {
            player.prepare();
        } else if (playbackState == Player.STATE_ENDED) {
            player.seekTo(player.getCurrentMediaItemIndex(), C.TIME_UNSET);
        }
        player.play();
    }

    /**
     * Rewind 10 seconds
     */
    private void rewind10s() {
        if (player != null) {
            long currentPosition = player.getCurrentPosition();
            // Clamped at 0, so rewinding from 4000 ms lands at 0 rather than -6000.
            long rewindPosition = Math.max(currentPosition - 10000, 0);
            player.seekTo(rewindPosition);
        }
    }

    /**
     * Observer for the reconnect ticker: runs while offline and completes once connected again
     */
    private Observer<Long> createReconnectObserver(VideoSeekListener listener){

        return new Observer<Long>(){

            @Override
            public void onSubscribe(Disposable d) {
                // Registering the subscription lets onPlayerError detect a running check through
                // size() and lets disposeTimers stop it.
                reconnectDisposable.add(d);
            }

            @Override
            public void onNext(Long aLong) {
                // Called once per second while still offline, reporting the stream as ended on
                // every tick.
                listener.onEnded();
            }

            @Override
            public void onComplete() {
                // Reached when takeWhile sees a connection. Clearing empties the composite so a
                // later offline error can start a new check, and onPlay then reports the recovery.
                reconnectDisposable.clear();
                listener.onPlay();
            }

            @Override
            public void onError(Throwable e) {
                String errorMessage = " onError : " + e.getMessage();
            }
        };
    }

    private void setupPlayerUi() {
        // This waiting text stays until onPlaybackStateChanged clears it on READY with
        // playWhenReady, or until loadVideo or prepare clears it.
        playerView.setCustomErrorMessage(context.getString(com.dornerio.tbapp.resource_module.R.string.video_will_begin_shortly));
        playerView.showController();
        playerView.requestFocus();
        // Requires the player to exist. initPlayer builds it first, and in setupAndPrepare prepare
        // runs after setupPlayer.
        player.addListener(this);
        // Controller show and hide are forwarded as a visibility value to onStateChanged. The four
        // control buttons are rebound on every call.
        playerView.setControllerVisibilityListener((PlayerView.ControllerVisibilityListener) visibility -> {
            onControllerVisibilityChanged(visibility);
        });
        controlView.findViewById(R.id.exo_play_pause).setOnClickListener(view -> {
            onPlayPauseClicked(view);
        });

        controlView.findViewById(R.id.exo_ffwd).setOnClickListener(view -> {

            onFastForwardClicked(view);

        });

        controlView.findViewById(R.id.exo_rew).setOnClickListener(view -> {
            onRewindClicked(view);
        });

        controlView.findViewById(R.id.exo_go_live_tag).setOnClickListener(view -> {
            onGoLiveClicked(view);
        });

        playerView.setVisibility(View.VISIBLE);
    }

    private void onControllerVisibilityChanged(int visibility) {
        if (listener != null) {
            listener.onStateChanged(visibility);
        }
    }

    private void onPlayPauseClicked(View view) {
        togglePlayPause(player);
    }

    /**
     * The go-live tag only notifies onReady; no seek happens here.
     */
    private void onGoLiveClicked(View view) {
        if (listener != null) {
            listener.onReady();
        }
    }

    /**
     * Fast-forward and rewind clicks trigger ControlClickFeedback for the tapped view after the
     * seek.
     */
    private void onFastForwardClicked(View view) {
        fastForward10s();
        ControlClickFeedback.INSTANCE.onControlClicked(view.getContext(), view, null);
    }

    private void onRewindClicked(View view) {
        rewind10s();
        ControlClickFeedback.INSTANCE.onControlClicked(view.getContext(), view, null);
    }

    /**
     * Start reconnection check
     */
    private void startReconnectCheck() {

        // Ticks every second while isConnectedTick reports no connection; the first connected tick
        // ends the stream and fires onComplete. reconnectDisposable must be non-null, which
        // onPlayerError handles before calling.
        createOneSecondTicker()
                .takeWhile(aLong -> isConnectedTick(aLong))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(createReconnectObserver(listener));

    }

    /**
     * Start position polling cycle
     */
    private void startPositionPolling(){

        // Each call adds another subscription to positionDisposable. Callers avoid duplicates by
        // replacing the composite in setEventListener or by checking size() in
        // onPositionDiscontinuity.
        createOneSecondTicker()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(createPositionUpdater(listener));
    }

    /**
     * Check if connected
     */
    private boolean isInternetConnected(Context context) {
        return NetworkUtils.isNetworkAvailable(context);
    }

    /**
     * Keeps the reconnect ticker running while there is no connection
     */
    private boolean isConnectedTick(Long aLong) throws Exception {
        // True means offline, which keeps takeWhile going. The tick value itself is unused.
        return !isInternetConnected(context);
    }

    /**
     * Log the error in firebase
     */
    private void logPlaybackError(PlaybackException error) {

        // Logs the error text, attaches its code, code name and message as custom keys, and
        // records it as a non-fatal exception.
        FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
        crashlytics.log(String.valueOf(error));
        crashlytics.setCustomKey("errorCode", error.errorCode);
        crashlytics.setCustomKey("errorCodeName", error.getErrorCodeName());
        crashlytics.setCustomKey("errorMessage", error.getMessage());
        crashlytics.recordException(error);
    }

    /**
     * Clean up timer resources
     */
    private void disposeTimers() {

        // Null checks cover a release that happens before setEventListener or before any offline
        // error created the composites.
        if(positionDisposable!=null){
            positionDisposable.dispose();
        }

        if(reconnectDisposable!=null){
            reconnectDisposable.dispose();
        }
    }

    /**
     * Fast forward 10 seconds
     */
    private void fastForward10s() {
        if (player != null) {
            long currentPosition = player.getCurrentPosition();
            // Clamped to the duration when it is known; while it is C.TIME_UNSET the target is
            // not clamped.
            long fastForwardPosition = getDuration() < 0 ? currentPosition + 10000 : Math.min(
                    currentPosition + 10000,
                    getDuration()
            );
            // For example, position 55000 with duration 60000 seeks to 60000, and with the
            // duration unset it seeks to 65000.
            player.seekTo(fastForwardPosition);
        }
    }

    /**
     * Toggle play/pause state
     */
    private void togglePlayPause(Player player) {
        int state = player.getPlaybackState();
        // Idle, ended or paused players resume. Only a player in READY or BUFFERING with
        // playWhenReady set is paused.
        if (state == Player.STATE_IDLE || state == Player.STATE_ENDED || !player.getPlayWhenReady()) {
            resumePlayer(player);
        } else {
            pausePlayer(player);
        }
    }

    public void initPlayer() {

        // Order matters here. The selector is created and configured from preferences before the
        // player is built with it, and the data source factory must exist before loadVideo builds
        // sources.
        trackSelector = new DefaultTrackSelector(context);

        initQualityFromPrefs();

        // Buffers at least and at most 50000 ms. Playback starts once 1500 ms are buffered and
        // resumes after a rebuffer once 5000 ms are buffered.
        loadControl = new DefaultLoadControl.Builder().setBufferDurationsMs(50000, 50000, 1500, 5000).build();

        player = new  ExoPlayer.Builder(context).setTrackSelector(trackSelector).setLoadControl(loadControl).build();

        playerView.setPlayer(player);

        dataSourceFactory = new DefaultDataSource.Factory(context);

        setupPlayerUi();

    }

    @Override
    public void onPlayerError(PlaybackException error) {

        Player.Listener.super.onPlayerError(error);

        // Code 2004 splits on connectivity. Offline, it shows a disconnected message, reports
        // onEnded and starts a reconnect check unless one is running. Online, it logs the error
        // and passes the message to onVideoIdChanged.
        if (error.errorCode == 2004) {
            // Handle HTTP error
            if(!isInternetConnected(context)){

                playerView.setCustomErrorMessage(context.getString(com.dornerio.tbapp.resource_module.R.string.internet_disconnected));
                listener.onEnded();

                if(reconnectDisposable!=null){

                    // size() 0 means no check is active, because the reconnect observer clears the
                    // composite on completion.
                    if(reconnectDisposable.size()==0){
                        startReconnectCheck();
                    }

                }else{

                    reconnectDisposable = new CompositeDisposable();
                    startReconnectCheck();

                }

            } else if(isInternetConnected(context)){

                String errorMessage = "Error = " + error.getMessage();
                FirebaseCrashlytics.getInstance().log(String.valueOf(error));

                listener.onVideoIdChanged(error.getMessage());

            }

        } else if(error.errorCode == 2000){

            // Code 2000 is logged and its message passed to onError, without setting an on-screen
            // message.
            FirebaseCrashlytics.getInstance().log(String.valueOf(error));

            listener.onError(error.getMessage());

        } else {

            // For DRM playback, code 6002 also calls onPause before the general handling that
            // every other code receives.
            if (isDrm && error.errorCode == 6002) {
                listener.onPause();
            }

            // Shows the connection-lost text and reports the message through onVideoIdChanged,
            // then records the full error in Crashlytics.
            playerView.setCustomErrorMessage(context.getString(com.dornerio.tbapp.resource_module.R.string.connection_lost));
            listener.onVideoIdChanged(error.getMessage());

            // general error, also logged
            logPlaybackError(error);
        }
    }

    @Override
    public void onEvents(Player player, Player.Events events) {

        Player.Listener.super.onEvents(
                player,
                events
        );

        // Events arrive batched per callback, so the icon is updated once even when state and
        // playWhenReady change together.
        if (
                events.containsAny(
                        Player.EVENT_PLAYBACK_STATE_CHANGED,
                        Player.EVENT_PLAY_WHEN_READY_CHANGED
                )
        ) {
            updatePlayPauseIcon();
        }
    }

    @Override
    public void onCues(CueGroup cues) {
        Player.Listener.super.onCues(cues);
    }


    /**
     * Notifies that position changed while listening to update seekBar
     */
    @Override
    public void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {

        Player.Listener.super.onPositionDiscontinuity(
                oldPosition,
                newPosition,
                reason
        );

        // Restarts position polling after a seek or other jump if no ticker is registered. Before
        // setEventListener the composite is null and nothing starts.
        if(positionDisposable!=null){
            String count = String.valueOf(positionDisposable.size());

            if(positionDisposable.size()==0){
                startPositionPolling();
            }
        }

        // Reports the position right after the jump through onDurationChanged, without waiting for
        // the next tick.
        if (player != null) {
            if (listener != null) {
                listener.onDurationChanged(player.getCurrentPosition());
            }
        }
    }

    public Long getDuration(){
        // Returns C.TIME_UNSET while the duration is unknown. fastForward10s and getLivePosition
        // both branch on that value.
        return player.getDuration();
    }

    /**
     * Sets media source for the player
     */
    public void prepare(MediaSource mediaSource,
                        Long lastSeconds
    ) {

        // The source gets this instance as event listener, on the calling thread's looper, before
        // it is set on the player.
        mediaSource.addEventListener(new Handler(), this);

        // setupPlayerUi sets the waiting message and shows the controls, and the next two calls
        // undo both. The net effect is listener and button wiring with a clear view.
        setupPlayerUi();

        playerView.setCustomErrorMessage(null);

        playerView.hideController();

        // resetPosition false is used, then lastSeconds goes unchanged to seekTo, which takes
        // milliseconds; null skips the seek.
        player.setMediaSource(mediaSource, false);
        player.prepare();

        seekToPosition(lastSeconds);

    }

    private void setupPlayer(
            RenderersFactory factory,
            DrmSessionManager drmLicenseResult,
            View insets

    ) {

        // The selector gets default parameters, so the preference-based limits from
        // initQualityFromPrefs are not applied on this path.
        this.trackSelector = new DefaultTrackSelector(insets.getContext());

        DefaultTrackSelector
                .Parameters trackSelectorParameters =
                new DefaultTrackSelector
                        .ParametersBuilder(insets.getContext())
                        .build();

        dataSourceFactory = new DefaultDataSource.Factory(context);

        trackSelector.setParameters(trackSelectorParameters);

        // Items built by this factory get a 4000 ms live target offset and the caller's DRM
        // manager. The prebuilt source passed to prepare does not go through it.
        DefaultMediaSourceFactory mediaSourceFactory = new DefaultMediaSourceFactory(dataSourceFactory).setLiveTargetOffsetMs(4000).setDrmSessionManagerProvider(mediaItem -> passThroughSource(drmLicenseResult,mediaItem));

        // Uses a plain DefaultLoadControl instead of initPlayer's 50-second buffer settings, and
        // the caller's renderers factory supplies the renderers.
        player =
                new ExoPlayer
                        .Builder(
                                context
                        ).setTrackSelector(
                                trackSelector
                        )
                        .setLoadControl(
                                new DefaultLoadControl()
                        ).setRenderersFactory(
                                factory
                        ).setMediaSourceFactory(
                                mediaSourceFactory
                        )
                        .build();

        player.setPlayWhenReady(true);

        // Set by hand because onPlayWhenReadyChanged is not registered yet; setupPlayerUi adds the
        // listener later, inside prepare.
        playWhenReady = true;

        playerView.setPlayer(player);
    }

    /**
     * Sets up the player and the source in one call
     */
    public void setupAndPrepare(RenderersFactory dataSource,
                                DrmSessionManager urlData,
                                MediaSource mediaSource,
                                Long lastSeconds,
                                View insets) {

        // setupPlayer must run first because prepare uses the player it builds.
        setupPlayer(dataSource, urlData, insets);
        prepare(mediaSource, lastSeconds);

    }

    @Override
    public void onPlaybackStateChanged(int playbackState) {

        Player.Listener.super.onPlaybackStateChanged(playbackState);

        // Cached for getPlaybackState. onSpeedChanged then receives the raw state constant.
        this.playbackState = playbackState;

        if (listener != null) {
            listener.onSpeedChanged(playbackState);
        }

        // With playWhenReady set, ENDED and BUFFERING both post PlayPauseEvent(false) and set
        // endedState. READY clears the on-screen message, posts true and sets readyState. Without
        // playWhenReady only READY reacts, treated as paused, and IDLE produces only the listener
        // call.
        if(playWhenReady) {
            if(playbackState == Player.STATE_ENDED)
            {
                endedState.postValue(true);
                EventBus.getDefault().post(new PlayPauseEvent(false));
                Log.e("LiveStreamPlayer : ", "STATE_ENDED + playWhenReady");
            }else if(playbackState == Player.STATE_READY){
                Log.e("LiveStreamPlayer : ", "STATE_READY + playWhenReady");
                playerView.setCustomErrorMessage(null);
                EventBus.getDefault().post(new PlayPauseEvent(true));
                readyState.postValue(true);
            }else if(playbackState == Player.STATE_BUFFERING){
                EventBus.getDefault().post(new PlayPauseEvent(false));
                endedState.postValue(true);
                Log.e("LiveStreamPlayer : ", "STATE_BUFFERING + playWhenReady");
            }
        }else{
            if(playbackState == Player.STATE_READY){
                EventBus.getDefault().post(new PlayPauseEvent(false));
                endedState.postValue(true);
                Log.e("LiveStreamPlayer : ", "STATE_READY + notPlayWhenReady");
            }
        }
    }

    public void setEventListener(VideoSeekListener listener){

        // Most player callbacks and both ticker observers call the listener without a null check,
        // so it needs to be set before playback starts.
        this.listener = listener;

        // Each call disposes the previous composite before replacing it, so a previous polling
        // ticker stops.
        if(positionDisposable!=null){
            positionDisposable.dispose();
        }
        positionDisposable = new CompositeDisposable();

        startPositionPolling();

    }

    public Long getLivePosition() {

        if (player != null) {
            long position = player.getCurrentPosition();
            Timeline timeline = player.getCurrentTimeline();
            // For a live item, or one of unknown duration, the position is made relative to the
            // period start: the window position minus the period's offset in the window, so 30000
            // minus -600000 gives 630000. Otherwise the window position is returned as is, and
            // null means no player.
            if (!timeline.isEmpty() && (player.isCurrentMediaItemLive() || getDuration() == C.TIME_UNSET)) {
                Timeline.Period period = new Timeline.Period();
                timeline.getPeriod(
                        player.getCurrentPeriodIndex(),
                        period
                );
                position -= period.getPositionInWindowMs();
            }

            return position;
        } else {
            return null;
        }

    }

    @Override
    public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
        Player.Listener.super.onPlayWhenReadyChanged(playWhenReady, reason);
        // Keeps the mirror used by onPlaybackStateChanged in step with the player.
        this.playWhenReady = playWhenReady;
    }


    public Integer getAudioSessionId(){
        // This getter and the two that follow return null when no player has been built, so
        // callers can tell that apart from a real value.
        if (player != null){
            return player.getAudioSessionId() ;
        }else {
            return null;
        }
    }

    public Boolean getPlayWhenReady(){
        Boolean playWhenReady = null;

        if(player!=null){
            playWhenReady = player.getPlayWhenReady();
        }

        return playWhenReady;
    }

    public PlaybackParameters getPlaybackParameters(){
        PlaybackParameters playbackParameters = null;
        if(player!=null){
            playbackParameters = player.getPlaybackParameters();
        }

        return playbackParameters;
    }

    public int getPlaybackState() {
        // Returns the cached value, not a live query of the player.
        return playbackState;
    }
}
