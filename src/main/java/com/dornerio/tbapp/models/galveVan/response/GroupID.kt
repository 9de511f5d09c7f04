package com.dornerio.tbapp.models.galveVan.response

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/** A study group's id; the exam screen passes it to its learn tab as an argument. */
@Keep
@Parcelize
data class GroupID(
    val groupId: String = ""
) : Parcelable
