package com.dornerio.tbapp.ca_module.model

/** A news pager screen as its activity drives it while a note is read aloud. */
interface OnFragmentChangeListener {
    /** Moves the pager to the note at [position]. */
    fun setCurrentPage(position: Int)

    /** The screen is left for another one. */
    fun onFragmentChanged() {}

    /** A dialog opened from the screen was cancelled. */
    fun onCancel() {}
}
