package com.dornerio.tbapp.models.galveVan.bundle

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/** Asks for the Pass Pro intro popup; [fromScreen] is the tab event name of the page that shows it. */
@Keep
@Parcelize
data class VelvoNexPopupBundle(
    val fromScreen: String = ""
) : Parcelable
