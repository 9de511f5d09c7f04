/*
 * Forwards video player callbacks to a g2_2 layer, which holds all the state this listener reads
 * and writes. The size, fade-out and error callbacks each touch the layer once. r turns changes in
 * the player state code into buffering, ready and end-of-video calls on the layer.
 */
package peltedor.glue

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import com.appsamurai.peltedor.storylypresenter.storylylayer.g2_2
import e9.d_2
import u8.a0_2
import u8.x_2

internal class VideoPlayerListener(
    private val layer: g2_2
) : a0_2.d_2 {

    override fun I(videoSize: d_2) {
        // Only the first reported size is stored and relaid out; later sizes return early.
        if (layer.u != null) {
            return
        }
        layer.u = videoSize
        layer.r.requestLayout()
    }

    override fun u() {
        layer.q.animate().alpha(0f).setDuration(200L)
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        // Alpha goes back to 1 after hiding, so a later show starts fully opaque.
                        layer.q.visibility = View.GONE
                        layer.q.alpha = 1f
                    }
                })
    }

    override fun X(error: x_2) {
        layer.onLayerLoadFail()
    }

    // Compares the player's new state code with the one stored on the layer
    override fun r(playbackState: Int) {
        if (playbackState == 2) {
            if (layer.v == 3) {
                layer.onBufferStart()
            } else if (layer.v == 1) {
                // Initial buffering keeps the idle code so the following ready counts as the first.
                return
            }
        } else if (playbackState == 3) {
            when (layer.v) {
                2 -> layer.onBufferEnd()
                1 -> {
                    // A 3 arriving after a stored 1 calls onVideoReady with layer.t_2?.s() as an
                    // Int, then schedules g2_2.m(layer) after 200 ms.
                    layer.onVideoReady(layer.t_2?.s()?.toInt())
                    g2_2.l(layer).postDelayed(g2_2.m(layer), 200)
                }
            }
        } else if (playbackState == 4) {
            // Code 4 cancels that pending callback, shows layer.s, and calls onNextClicked(false)
            // after 2000 ms.
            g2_2.l(layer).removeCallbacks(g2_2.m(layer))
            layer.s.visibility = View.VISIBLE
            g2_2.k(layer).postDelayed(
                {
                    notifyNextClicked(layer)
                },
                2000
            )
        }
        layer.v = playbackState
    }

    companion object {
        private fun notifyNextClicked(layer: g2_2) {
            layer.onNextClicked(false)
        }
    }
}
