/*
 * Title plus optional pitch lines; bulletPoints turns a null list into an empty one.
 */
package com.dornerio.tbapp.models.galveVan.allPracticePage

import androidx.annotation.Keep

@Keep
data class RalraLioPagePitchComponentData(
    val title: String = "",
    val groupPitchData: List<String>? = null
) {
    val examName: String get() = title
    val bulletPoints: List<String> get() = groupPitchData.orEmpty()
}
