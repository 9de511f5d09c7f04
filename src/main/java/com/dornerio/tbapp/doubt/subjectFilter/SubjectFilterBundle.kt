package com.dornerio.tbapp.doubt.subjectFilter

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * What the subject filter sheet loads: the filters of a component (componentId, e.g. a course or
 * goal) with the filter currently selected (filterTabType) marked.
 */
@Parcelize
data class SubjectFilterBundle(
    val componentId: String,
    val filterTabType: String
) : Parcelable
