package app.events

/**
 * A request from the course video view model to the player of the course video screen; the
 * screen applies it to its player controller.
 */
sealed class ActionEvent {
    object Play : ActionEvent()
    object Pause : ActionEvent()
    /** Start the current video again from its beginning. */
    object Replay : ActionEvent()
    data class SeekTo(val positionMs: Long) : ActionEvent()
    /** Move the playhead by the given offset; negative values go back. */
    data class SeekBy(val offsetMs: Long) : ActionEvent()
}
