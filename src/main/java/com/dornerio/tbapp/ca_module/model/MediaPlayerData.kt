package com.dornerio.tbapp.ca_module.model

/** The note that the read-aloud player is on: its position among the notes, its id and title, and whether it plays. */
data class MediaPlayerData(
    val index: Int,
    val noteId: String,
    val title: String,
    val isPlaying: Boolean
)
