/*
 * Parcelable set of ids, names and flags passed along with a practice. Every field is optional or
 * defaulted, so callers set only what they know.
 */
package com.dornerio.tbapp.models.course.cytaNoQuestions

import android.os.Parcelable
import androidx.annotation.Keep
import com.dornerio.tbapp.models.tests.PreventStartTestPopupData
import kotlinx.parcelize.Parcelize

/**
 * The last two parameters default to earlier ones: preventStartTestData copies
 * preventStartTestPopupData, and moduleAvailable copies isModuleAvailable, unless given. Each pair
 * member is its own constructor property, so both are parcelled and both count in equals. Because
 * copy defaults each parameter to the current value, copy(isModuleAvailable = true) keeps the old
 * moduleAvailable. moduleAvailable is a var and can drift from isModuleAvailable later.
 */
@Keep
@Parcelize
data class CytaNoBundle(
    val classId: String? = null,
    val moduleId: String? = null,
    val parentId: String? = null,
    val parentType: String? = null,
    val isFromMasterclass: Boolean = false,
    var courseName: String? = null,
    val isModuleAvailable: Boolean = false,
    var reattemptMode: Boolean = false,
    val sectionId: String? = null,
    val sourceScreen: String? = null,
    val tagId: String? = null,
    val lectureName: String? = null,
    val sectionName: String? = null,
    val courseId: String? = null,
    val isTechGenerated: Boolean = false,
    val isFromGalveVan: Boolean? = null,
    val isNextPractice: Boolean = false,
    val examName: String? = null,
    val source: String? = null,
    val preventStartTestPopupData: PreventStartTestPopupData? = null,
    var chapterName: String? = null,
    var goalId: String? = null,
    var goalTitle: String? = null,
    var isSuper: Boolean? = null,
    val category: String? = null,
    val isFromExamScreen: Boolean = false,
    val isPracticeShortcut: Boolean = false,
    val parentModuleRefId: String? = null,
    val preventStartTestData: PreventStartTestPopupData? = preventStartTestPopupData,
    var moduleAvailable: Boolean = isModuleAvailable
) : Parcelable
