package com.dornerio.tbapp.models.testSeriesSections.models

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/** A super section (group of sections) of a test series; its sections are fetched by its id. */
@Keep
@Parcelize
data class SuperSection(
    val id: String = ""
) : Parcelable
