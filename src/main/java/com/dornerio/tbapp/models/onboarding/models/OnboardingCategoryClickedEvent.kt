package com.dornerio.tbapp.models.onboarding.models

import android.os.Parcelable
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

/**
 * An exam group picked in onboarding: its id, name and logo and which kind of exams it holds; the
 * category screen adds its subtitle, colour and where it was opened from.
 */
@Parcelize
data class OnboardingCategoryClickedEvent(
    var id: String,
    var name: String,
    var imageUrl: String,
    val examType: ExamType = ExamType.TYPE_NORMAL_TARGET,
    var superGroupSubtitle: String? = null,
    /** The top colour of the category screen's header gradient; a light grey when the group gives none. */
    var startColor: String? = "#FFE1E6F0",
    var isFromAddMoreExams: Boolean = false
) : Parcelable {

    @IgnoredOnParcel
    val superGroupID: String get() = id

    @IgnoredOnParcel
    var superGroupName: String
        get() = name
        set(value) {
            name = value
        }

    @IgnoredOnParcel
    var superGroupLogo: String
        get() = imageUrl
        set(value) {
            imageUrl = value
        }

    @IgnoredOnParcel
    val type: ExamType get() = examType

    @IgnoredOnParcel
    var fromAddMoreExams: Boolean
        get() = isFromAddMoreExams
        @JvmName("setFromAddMoreExamsAlias") set(value) {
            isFromAddMoreExams = value
        }

    companion object {
        enum class ExamType { TYPE_NORMAL_TARGET, TYPE_SKILL, TYPE_STATE }
    }
}
