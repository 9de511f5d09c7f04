/*
 * Defines a player contract: StateFlows report duration, progress, playing state and a flag pair,
 * while plain calls pause, stop, seek or set volume and speed.
 */
package app.analytics.callbacks

import kotlinx.coroutines.flow.StateFlow

interface PlayerControlSource {
    fun observeDuration(): StateFlow<Int>
    fun observeProgress(): StateFlow<Int>
    fun observePlaying(): StateFlow<Boolean>
    fun observeSelection(): StateFlow<Pair<Boolean, Boolean>>

    fun onPause()
    fun onStop()

    fun setVolume(volume: Float)
    fun setSpeed(player: Int)
    fun seekTo(position: Int)

}
