/*
 * Callbacks for play and pause taps, speed changes and progress changes.
 */
package app.mediacontrols

interface PlayerControlListener {

    fun onPlayClicked()

    fun onPauseClicked()

    fun onSpeedChanged(speed: Float)

    fun onProgressChanged(rewardCornDuration: Int, progress: Int)
}
