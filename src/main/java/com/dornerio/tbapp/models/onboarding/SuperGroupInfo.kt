package com.dornerio.tbapp.models.onboarding

/** A group (exam group or state) an exam belongs to; isPrimary marks the main one. */
data class SuperGroupInfo(
    val id: String,
    val isPrimary: Boolean,
    val title: String?,
    val isState: Boolean = false
)
