/*
 * A Parcelable document, either a curriculum or the selection proof's file. Only downloadFileName
 * is a var, so it can be set after the object is built.
 */
package com.dornerio.tbapp.models.velviRa

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class Curriculum(
    val title: String? = null,
    val description: String? = null,
    var downloadFileName: String? = null,
    val name: String? = null,
    val url: String? = null,
    val subtitle: String? = null
) : Parcelable
