package com.dornerio.tbapp.models.galveVan.bundle

import android.os.Parcelable
import androidx.annotation.Keep
import com.dornerio.tbapp.models.galveVan.response.Group
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue

/**
 * What opens a subject page of the study section: the subject, whether it was opened from the
 * study tab, the tab to show first, and the group and exam it belongs to.
 */
@Keep
@Parcelize
data class SubjectPageBundle(
    var subjectId: String = "",
    var isFromGalveVan: Boolean = false,
    var defaultScreen: String = "",
    var parentType: String = "",
    var examName: String = "",
    var galveVanGroup: @RawValue Group.Properties? = null,
    var singleScreen: Int? = null
) : Parcelable
