package app.analytics.callbacks

import kotlinx.coroutines.flow.m0_2

/**
 * Playback state streams plus player commands; selection emits a pair of flags.
 */
interface PlayerControlSource {
    fun observeDuration(): m0_2<Int>
    fun observeProgress(): m0_2<Int>
    fun observePlaying(): m0_2<Boolean>
    fun observeSelection(): m0_2<Pair<Boolean, Boolean>>

    fun onPause()
    fun onStop()

    fun setVolume(volume: Float)
    fun setSpeed(player: Int)
    fun seekTo(position: Int)

}
