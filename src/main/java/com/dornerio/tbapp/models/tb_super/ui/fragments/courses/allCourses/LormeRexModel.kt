/*
 * A course card model: its ids, names, titles, media URLs, language, mode, duration, counts and
 * price. Most text fields default to blank strings rather than null, while courseImage, titles,
 * videoLessonCount and the untyped courseFeatures, courseLanguages and courseStats may be null.
 * Prices, counts and validity are strings, so arithmetic on them needs parsing first;
 * courseDuration is the one Int.
 */
package com.dornerio.tbapp.models.tb_super.ui.fragments.courses.allCourses

import androidx.annotation.Keep

@Keep
data class LormeRexModel(
    val courseId: String = "",
    val courseName: String = "",
    val courseImage: String? = null,
    val courseFeatures: Any? = null,
    val courseLanguages: Any? = null,
    val courseStats: Any? = null,
    val goalId: String = "",
    val alias: String = "",
    val buyPrice: String = "",
    val coachingName: String = "",
    val courseCategory: String = "",
    val courseDuration: Int = 0,
    val courseLanguage: String = "",
    val courseLogo: String = "",
    val courseMode: String = "",
    val courseTitle: String = "",
    val description: String = "",
    val facultyName: String = "",
    val goalName: String = "",
    val goalTitle: String = "",
    val iconUrl: String = "",
    val id: String = "",
    val imageUrl: String = "",
    val language: String = "",
    val languageInfo: String = "",
    val liveClasses: String = "",
    val liveTestCount: String = "",
    val name: String = "",
    val photo: String = "",
    val price: String = "",
    val thumbnail: String = "",
    val titles: String? = null,
    val totalClasses: String = "",
    val validity: String = "",
    val videoLessonCount: String? = null
)
