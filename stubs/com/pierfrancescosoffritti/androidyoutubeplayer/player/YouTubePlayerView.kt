// Adapter: the player view of the older android-youtube-player API. initialize() places the served
// 12.1.0 YouTubePlayerView inside it (an IFrame player with YouTube's own controls) and hands the
// old-style player to the caller; full screen stretches this view to its parent.
package com.pierfrancescosoffritti.androidyoutubeplayer.player

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.pierfrancescosoffritti.androidyoutubeplayer.player.listeners.YouTubePlayerFullScreenListener
import com.pierfrancescosoffritti.androidyoutubeplayer.player.listeners.YouTubePlayerInitListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView as CoreView

class YouTubePlayerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), LifecycleEventObserver {

    private var core: CoreView? = null
    private val fullScreenListeners = LinkedHashSet<YouTubePlayerFullScreenListener>()
    private var normalSize: Pair<Int, Int>? = null

    /** The IFrame player draws YouTube's own controls; these settings record what the screen asked for. */
    val playerUIController = PlayerUIController()

    val isFullScreen: Boolean
        get() = normalSize != null

    /**
     * handleNetworkEvents is ignored, where the older API registered a receiver for network
     * changes when it was true.
     */
    fun initialize(initListener: YouTubePlayerInitListener, handleNetworkEvents: Boolean) {
        val view = core ?: CoreView(context).also {
            addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
            core = it
        }
        val bridge = CorePlayerBridge()
        view.addYouTubePlayerListener(bridge)
        initListener.onInitSuccess(bridge)
    }

    /** Releases the IFrame player placed by initialize(), as the older API's release() did. */
    fun release() {
        core?.release()
    }

    fun addFullScreenListener(listener: YouTubePlayerFullScreenListener): Boolean = fullScreenListeners.add(listener)

    fun enterFullScreen() {
        if (isFullScreen) return
        val params = layoutParams ?: return
        normalSize = params.width to params.height
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        params.height = ViewGroup.LayoutParams.MATCH_PARENT
        layoutParams = params
        fullScreenListeners.toList().forEach { it.onYouTubePlayerEnterFullScreen() }
    }

    fun exitFullScreen() {
        val (width, height) = normalSize ?: return
        normalSize = null
        layoutParams?.let {
            it.width = width
            it.height = height
            layoutParams = it
        }
        fullScreenListeners.toList().forEach { it.onYouTubePlayerExitFullScreen() }
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        core?.onStateChanged(source, event)
    }

    class PlayerUIController {
        var fullscreenButtonShown = true
            private set
        var youTubeButtonShown = true
            private set
        var menuButtonShown = true
            private set
        var videoTitleShown = true
            private set
        var playPauseButtonShown = true
            private set

        fun showFullscreenButton(show: Boolean) { fullscreenButtonShown = show }
        fun showYouTubeButton(show: Boolean) { youTubeButtonShown = show }
        fun showMenuButton(show: Boolean) { menuButtonShown = show }
        fun showVideoTitle(show: Boolean) { videoTitleShown = show }
        fun showPlayPauseButton(show: Boolean) { playPauseButtonShown = show }
    }
}
