/*
 * Parcelable lesson navigation arguments, written by @Parcelize; lessonId is the only non-null
 * string (empty by default), and every other string is optional.
 */
package com.dornerio.tbapp.models.course.lesson

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/**
 * groupTagID and groupTagId are separate properties that differ only in case, so setting one
 * leaves the other null; read the one that was written.
 */
@Keep
@Parcelize
data class LessonBundle(
    val lessonId: String = "",
    val courseId: String? = null,
    val parentId: String? = null,
    val parentType: String? = null,
    val isFromExamScreen: Boolean = false,
    val batchId: String? = null,
    val contentType: String? = null,
    val byMasterclass: Boolean = false,
    val subjectId: String? = null,
    val liveBundleBatchId: String? = null,
    val currentEntityID: String? = null,
    val groupTag: String? = null,
    val groupTagID: String? = null,
    val groupTagId: String? = null,
    val groupTagName: String? = null,
    val isFromMasterclass: Boolean = false,
    val isFromMasterclassAndGroup: Boolean = false,
    val masterclass: Boolean = false,
    val masterclassId: String? = null,
    val tabName: String? = null,
    val topicName: String? = null
) : Parcelable
