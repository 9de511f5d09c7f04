/*
 * Wraps one media3 ExoPlayer that is built lazily. initialize, loadVideo, playFrom, startPlayback
 * and onPlayStarted create it through ensurePlayer; initPlayer rebuilds it with a caller's
 * renderers and source; pause, resume, seek and similar calls do nothing until it exists. Each URL
 * load goes through setMedia, which plays the DRM manifest with a Widevine license when the data
 * marks a DRM video. The controller listens to the player and passes state, play, seek, size, item
 * and error callbacks to the VideoSeekListeners. release drops the player but keeps the listeners,
 * the mute flag and the found PlayerView; destroyPlayer also clears the listeners.
 */
package app.videoplayer;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.media3.common.C;
import androidx.media3.common.MediaItem;
import androidx.media3.common.MediaMetadata;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.common.VideoSize;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.RenderersFactory;
import androidx.media3.exoplayer.drm.DefaultDrmSessionManager;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;
import androidx.media3.ui.PlayerView;

import com.dornerio.tbapp.analytics.AnalyticsTracker;
import com.dornerio.tbapp.analytics.analytics_events.attributes.VideoPlayerInteractionEventAttributes;
import com.dornerio.tbapp.models.liveClassPolling.OngoingQuestion;
import com.dornerio.tbapp.models.liveClassPolling.PrinoVexReminder;
import com.dornerio.tbapp.models.stateHandling.course.response.DrmVodObject;
import com.dornerio.video_module.R;
import com.dornerio.video_module.videoPlayer.VideoPlayerData;

import java.util.ArrayList;
import java.util.List;

import app.analytics.events.VideoPlayerInteractionEvent;
import de.greenrobot.event.EventBus;

/**
 * Plays a course video (HLS, DASH with Widevine, or a downloaded file) in the PlayerView with id
 * exoplayer inside the given view, and reports the player's events to VideoSeekListeners. Positions
 * are in milliseconds unless a name says seconds.
 */
public class VideoPlayerController implements Player.Listener {

    private final View view;
    private final FragmentManager fragmentManager;
    private final VideoPlayerData data;
    private final VideoInteractionData interactionData;
    private final Activity activity;
    /**
     * Listeners are only added here and cleared by destroyPlayer. They survive release, so a
     * rebuilt player reports to the same screens.
     */
    private final List<VideoSeekListener> listeners = new ArrayList<>();

    /**
     * Null before the first ensurePlayer or initPlayer and after release. The public calls that do
     * not create a player check for null and do nothing.
     */
    private ExoPlayer player;
    /**
     * Filled by attach from findPlayerView and kept across release, so findPlayerView returns this
     * instance afterwards instead of searching view again.
     */
    private PlayerView playerView;
    private DefaultTrackSelector trackSelector;
    /**
     * The stream last loaded. loadVideo replaces it, and so does onPlayStarted when the URL
     * differs. initialize and startPlayback use it to load when the player has no item.
     */
    private String currentUrl;
    private String title;
    /**
     * Null until stopPlayback(nextType) or setStreamType is called. It is sent as productType in
     * interaction events, and as an empty string while null.
     */
    private String streamType;
    /**
     * Remembered even with no player, so attach can apply it to each new player: volume 0 when
     * muted, 1 otherwise.
     */
    private boolean muted;

    public VideoPlayerController(@Nullable View view, FragmentManager fragmentManager, VideoPlayerData data,
                                 VideoInteractionData interactionData, Activity activity) {
        this.view = view;
        this.fragmentManager = fragmentManager;
        this.data = data;
        this.interactionData = interactionData;
        this.activity = activity;
        // Read once here, so later changes to data's URL are not picked up; only loadVideo and
        // onPlayStarted replace it.
        this.currentUrl = data.getUrl();
    }

    /** Builds the player and loads the data's video at its start position, without starting it. */
    public void initialize() {
        ensurePlayer();
        // Loads only into an empty player, so calling initialize again keeps the current item and
        // position. With an empty URL the player exists but has nothing loaded.
        if (player.getMediaItemCount() == 0 && !TextUtils.isEmpty(currentUrl)) {
            setMedia(currentUrl, data.getStartPosition());
        }
    }

    /** Plays a source built by the caller (a downloaded, DRM-protected video) from seekPosition. */
    public void initPlayer(RenderersFactory renderersFactory, DefaultDrmSessionManager drmSessionManager,
                           @Nullable MediaSource mediaSource, long seekPosition) {
        // The old player is released first, so its listener and the view's attachment are dropped
        // before the new one is attached.
        release();
        trackSelector = new DefaultTrackSelector(activity);
        player = new ExoPlayer.Builder(activity, renderersFactory).setTrackSelector(trackSelector).build();
        attach();
        // With a null source the player is built and attached but left empty.
        if (mediaSource != null) {
            // seekPosition is in milliseconds and is applied before prepare, so playback begins
            // there.
            player.setMediaSource(mediaSource, seekPosition);
            player.prepare();
            player.play();
        }
    }

    public void addSeekListener(VideoSeekListener listener) {
        listeners.add(listener);
    }

    public VideoPlayerData getData() {
        return data;
    }

    @Nullable
    public Player currentPlayer() {
        return player;
    }

    public String getCurrentUrl() {
        // Null becomes an empty string so callers can compare without a null check.
        return currentUrl == null ? "" : currentUrl;
    }

    public long getCurrentPosition() {
        return player == null ? 0L : player.getCurrentPosition();
    }

    /** The position, or null while there is no player. */
    @Nullable
    public Long getPlayerPosition() {
        // getCurrentPosition reports 0 with no player, so this method is the one that tells "no
        // player" apart from "at the start".
        return player == null ? null : player.getCurrentPosition();
    }

    public long getCurrentSeconds() {
        // Integer division truncates: 1999 ms gives 1.
        return getCurrentPosition() / 1000;
    }

    public int getPlaybackState() {
        // No player reads as STATE_IDLE, the same as a stopped one.
        return player == null ? Player.STATE_IDLE : player.getPlaybackState();
    }

    public int getBufferPercent() {
        return player == null ? 0 : player.getBufferedPercentage();
    }

    /** Loads another stream for the same video, keeping the position. */
    public void loadVideo(String url) {
        ensurePlayer();
        currentUrl = url;
        // The position is read from the current player before its item is replaced, so 42000 ms
        // stays 42000 ms on the new stream. A freshly built player gives 0.
        setMedia(url, player.getCurrentPosition());
        player.play();
    }

    /** Starts from startTime, or from the beginning when fromStartTime is false. */
    public void playFrom(boolean fromStartTime, long startTime) {
        startPlayback(true, fromStartTime ? startTime : 0L);
    }

    public void startPlayback(boolean playWhenReady, long startTime) {
        ensurePlayer();
        // An empty player gets a new item at startTime. Otherwise the loaded item is sought to
        // startTime and prepared again if stopPlayback left it idle.
        if (player.getMediaItemCount() == 0 && !TextUtils.isEmpty(currentUrl)) {
            setMedia(currentUrl, startTime);
        } else {
            player.seekTo(startTime);
            if (player.getPlaybackState() == Player.STATE_IDLE) player.prepare();
        }
        // With playWhenReady false this loads and seeks without playing, which playFrom never
        // does.
        player.setPlayWhenReady(playWhenReady);
    }

    /** Plays url again from positionSeconds, as when a screen comes back. */
    public void onPlayStarted(String url, @Nullable Long positionSeconds) {
        ensurePlayer();
        // Seconds become milliseconds, so 90 gives 90000. With null the current position is kept,
        // which is 0 on a new player.
        long position = positionSeconds == null ? player.getCurrentPosition() : positionSeconds * 1000;
        // A different URL or an empty player loads a fresh item. The same URL only seeks, so the
        // loaded stream is reused.
        if (!url.equals(currentUrl) || player.getMediaItemCount() == 0) {
            currentUrl = url;
            setMedia(url, position);
        } else {
            player.seekTo(position);
            if (player.getPlaybackState() == Player.STATE_IDLE) player.prepare();
        }
        player.play();
    }

    public void resumePlayback() {
        if (player == null) return;
        // A stopped or failed player sits in STATE_IDLE and must be prepared again before play has
        // any effect. An empty player is not prepared.
        if (player.getPlaybackState() == Player.STATE_IDLE && player.getMediaItemCount() > 0) {
            player.prepare();
        }
        player.play();
    }

    public void pausePlayback() {
        if (player != null) player.pause();
    }

    public void onPause() {
        pausePlayback();
    }

    public void onResume() {
        resumePlayback();
    }

    public void setPlaying(boolean playing) {
        if (playing) resumePlayback();
        else pausePlayback();
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        if (player != null) player.setPlayWhenReady(playWhenReady);
    }

    /** Stops loading and playing; the position is kept, and resumePlayback prepares again. */
    public void stopPlayback() {
        if (player != null) player.stop();
    }

    /** Stops at the end of this video; nextType is the kind of activity that follows. */
    public void stopPlayback(@Nullable String nextType) {
        // The type is stored before stopping, so interaction events sent afterwards report it as
        // productType.
        streamType = nextType;
        stopPlayback();
    }

    public void setStreamType(@Nullable String type) {
        streamType = type;
    }

    /** The title given to the media items loaded from now on. */
    public void setTitle(@Nullable String title) {
        this.title = title;
    }

    public void seekTo(long position) {
        if (player != null) player.seekTo(position);
    }

    /** Marks a seek made by the student: reported, and playback restarts if the video had ended. */
    public void handleSeek() {
        // Reported even when there is no player.
        trackInteraction("Seek");
        if (player != null && player.getPlaybackState() == Player.STATE_ENDED) player.play();
    }

    /** Shows (or hides) the reminder of a live poll question over the video. */
    public void showQuestion(boolean show, @Nullable OngoingQuestion question) {
        // Only posts to the default EventBus; the player itself is not touched.
        if (show) EventBus.getDefault().post(new PrinoVexReminder.ShowPrinoVex(question));
        else EventBus.getDefault().post(new PrinoVexReminder.HidePrinoVexReminder());
    }

    public void setMuted(boolean muted) {
        this.muted = muted;
        // The flag is kept first so a player built later starts with the same volume.
        if (player != null) player.setVolume(muted ? 0f : 1f);
    }

    public void setControlsVisible(boolean visible) {
        PlayerView playerView = findPlayerView();
        if (playerView != null) playerView.setUseController(visible);
    }

    /** The player's position as "hh:mm:ss", the form notes and screenshots are stamped with. */
    public String getCurrentTimestamp() {
        long seconds = getCurrentSeconds();
        // Seconds are split into hours, minutes and seconds: 3725 s gives "01:02:05". Locale.US
        // keeps the digits ASCII whatever the device language. Hours are not capped, so 100 h
        // prints three digits.
        return String.format(java.util.Locale.US, "%02d:%02d:%02d", seconds / 3600, (seconds % 3600) / 60, seconds % 60);
    }

    /** Resizes the player's container, e.g. to make room for the keyboard in landscape. */
    public void setContainerHeight(int height) {
        PlayerView playerView = findPlayerView();
        if (playerView == null || playerView.getLayoutParams() == null) return;
        // The height is in pixels or a LayoutParams constant. Nothing changes when the view has no
        // layout params yet.
        playerView.getLayoutParams().height = height;
        playerView.requestLayout();
    }

    public void setControllerAutoShow(boolean autoShow) {
        PlayerView playerView = findPlayerView();
        if (playerView != null) playerView.setControllerAutoShow(autoShow);
    }

    /** Moves the activity into picture-in-picture with the player playing on. */
    public void enterPictureInPicture() {
        // PictureInPictureParams exists only from API 26, so the call is skipped on older devices
        // and when there is no activity.
        if (activity == null || android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.O) return;
        activity.enterPictureInPictureMode(new android.app.PictureInPictureParams.Builder().build());
    }

    /** A live stream follows the broadcast's play state; a paused broadcast pauses the player. */
    public void setLivePlaying(boolean playing) {
        setPlaying(playing);
    }

    /** Adds the subtitle track at [url] in [language] to the current video. */
    public void setSubtitle(String url, @Nullable String language) {
        // Needs a loaded item. The subtitle is added to that item only, not kept for items loaded
        // later.
        if (player == null || player.getCurrentMediaItem() == null || TextUtils.isEmpty(url)) return;
        MediaItem.SubtitleConfiguration subtitle = new MediaItem.SubtitleConfiguration.Builder(android.net.Uri.parse(url))
                .setMimeType(androidx.media3.common.MimeTypes.TEXT_VTT)
                .setLanguage(language)
                .setSelectionFlags(C.SELECTION_FLAG_DEFAULT)
                .build();
        long position = player.getCurrentPosition();
        // The rebuilt item carries only this one subtitle, replacing any set before. Its uri, id
        // and metadata come from the current item.
        MediaItem item = player.getCurrentMediaItem().buildUpon()
                .setSubtitleConfigurations(java.util.Collections.singletonList(subtitle)).build();
        // Setting the item again with the saved position keeps the student's place. prepare then
        // makes the player load it, including the new text track.
        player.setMediaItem(item, position);
        player.prepare();
    }

    public void setTopBarVisible(boolean visible) {
        PlayerView playerView = findPlayerView();
        // The top bar is looked up as back_iv inside the player view, so this call has no effect
        // on a layout without that view.
        View topBar = playerView == null ? null : playerView.findViewById(R.id.back_iv);
        if (topBar != null) topBar.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setCaptionsVisible(boolean visible) {
        if (player != null) {
            // Text tracks are disabled in track selection as well as hidden in the view, so no
            // text track is selected while captions are off.
            player.setTrackSelectionParameters(player.getTrackSelectionParameters().buildUpon()
                    .setTrackTypeDisabled(C.TRACK_TYPE_TEXT, !visible).build());
        }
        PlayerView playerView = findPlayerView();
        if (playerView != null && playerView.getSubtitleView() != null) {
            playerView.getSubtitleView().setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public void release() {
        if (player != null) {
            // The listener is removed before release so the released player sends no more
            // callbacks to the VideoSeekListeners.
            player.removeListener(this);
            player.release();
            player = null;
        }
        // The view is detached even when there was no player, and playerView itself is kept for
        // the next attach.
        if (playerView != null) playerView.setPlayer(null);
        // Clears the keep-screen-on flag that onIsPlayingChanged may have set.
        keepScreenOn(false);
    }

    public void destroyPlayer() {
        release();
        // Unlike release, this also drops the listeners, so a player built afterwards reports to
        // nobody until new ones are added.
        listeners.clear();
    }

    private void ensurePlayer() {
        if (player != null) return;
        // Each new player gets a new track selector.
        trackSelector = new DefaultTrackSelector(activity);
        player = new ExoPlayer.Builder(activity).setTrackSelector(trackSelector).build();
        attach();
    }

    private void attach() {
        player.addListener(this);
        // The mute flag is applied again so a rebuilt player keeps the last setMuted choice.
        player.setVolume(muted ? 0f : 1f);
        playerView = findPlayerView();
        if (playerView != null) playerView.setPlayer(player);
    }

    @Nullable
    private PlayerView findPlayerView() {
        if (playerView != null) return playerView;
        // Without a cached view, the PlayerView with id exoplayer is searched for under view. A
        // null view gives null, and every view-related call then does nothing.
        return view == null ? null : view.findViewById(R.id.exoplayer);
    }

    private void setMedia(String url, long startPosition) {
        MediaItem.Builder item = new MediaItem.Builder().setMediaId(url)
                .setMediaMetadata(new MediaMetadata.Builder().setTitle(title).build());
        DrmVodObject drm = data.getDrmVodObject();
        // The DRM branch needs three things: the data flagged as DRM, a DrmVodObject and a
        // non-empty manifest URL. Otherwise the URL is played as given.
        if (data.isDRMVod() && drm != null && !TextUtils.isEmpty(drm.getManifestUrl())) {
            // Here the URL stays only as the media id, which onMediaItemTransition reports. The
            // manifest is what plays, with the Widevine license URL.
            item.setUri(drm.getManifestUrl()).setDrmConfiguration(
                    new MediaItem.DrmConfiguration.Builder(C.WIDEVINE_UUID).setLicenseUri(drm.getLicenseUrl()).build());
        } else {
            item.setUri(url);
        }
        // startPosition is in milliseconds. prepare follows so the item begins loading, while
        // whether it plays is left to the caller.
        player.setMediaItem(item.build(), startPosition);
        player.prepare();
    }

    private void keepScreenOn(boolean on) {
        if (activity == null || activity.getWindow() == null) return;
        // The window flag keeps the display awake; with no activity or window the call is skipped.
        if (on) activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        else activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    private void trackInteraction(String clickText) {
        VideoPlayerInteractionEventAttributes attributes = new VideoPlayerInteractionEventAttributes();
        attributes.productID = interactionData.getCourseId();
        // A null course slug, type or stream type becomes an empty string; course id and content
        // are passed as they are.
        attributes.productName = interactionData.getCourseSlug() == null ? "" : interactionData.getCourseSlug();
        attributes.videoID = interactionData.getContent();
        attributes.clickText = clickText;
        attributes.type = interactionData.getType() == null ? "" : interactionData.getType();
        attributes.productType = streamType == null ? "" : streamType;
        AnalyticsTracker.track(new VideoPlayerInteractionEvent(attributes), activity);
    }

    @Override
    public void onPlaybackStateChanged(int state) {
        // The loop runs over a copy, so a listener can add listeners or call destroyPlayer during
        // the callback without a ConcurrentModificationException.
        for (VideoSeekListener listener : new ArrayList<>(listeners)) {
            listener.onStateChanged(state);
            listener.onSpeedChanged(state);
            if (state == Player.STATE_READY) {
                listener.onReady();
                // The duration is reported only once the player is ready, and is skipped while it
                // is still C.TIME_UNSET because the length is unknown.
                long duration = player == null ? C.TIME_UNSET : player.getDuration();
                if (duration != C.TIME_UNSET) listener.onDurationChanged(duration);
            } else if (state == Player.STATE_ENDED) {
                listener.onEnded();
            }
        }
    }

    @Override
    public void onIsPlayingChanged(boolean isPlaying) {
        // The screen stays on while the player is playing and is released when it pauses, buffers
        // or ends.
        keepScreenOn(isPlaying);
        for (VideoSeekListener listener : new ArrayList<>(listeners)) {
            if (isPlaying) listener.onPlay();
            else listener.onPause();
        }
    }

    @Override
    public void onPositionDiscontinuity(@NonNull Player.PositionInfo oldPosition,
                                        @NonNull Player.PositionInfo newPosition, int reason) {
        // Only seeks are reported; automatic transitions and other discontinuities are ignored.
        if (reason != Player.DISCONTINUITY_REASON_SEEK) return;
        for (VideoSeekListener listener : new ArrayList<>(listeners)) {
            listener.onSeekTo(newPosition.positionMs);
        }
    }

    @Override
    public void onVideoSizeChanged(@NonNull VideoSize videoSize) {
        // A width or height of 0 means the size is not known yet, so nothing is sent. The values
        // go out as height first, then width.
        if (videoSize.height == 0 || videoSize.width == 0) return;
        for (VideoSeekListener listener : new ArrayList<>(listeners)) {
            listener.onSeekProgress(videoSize.height, videoSize.width);
        }
    }

    @Override
    public void onMediaItemTransition(@Nullable MediaItem mediaItem, int reason) {
        for (VideoSeekListener listener : new ArrayList<>(listeners)) {
            // For items built by setMedia the id is the URL that was loaded, even when a DRM
            // manifest is what plays. A null item sends null.
            listener.onVideoIdChanged(mediaItem == null ? null : mediaItem.mediaId);
        }
    }

    /** The error's message goes to onError and, as the screens check it for "Source error", to onVideoIdChanged. */
    @Override
    public void onPlayerError(@NonNull PlaybackException error) {
        String message = error.getMessage();
        for (VideoSeekListener listener : new ArrayList<>(listeners)) {
            listener.onError(message);
            listener.onVideoIdChanged(message);
        }
    }
}
