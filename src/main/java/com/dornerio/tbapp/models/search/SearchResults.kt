package com.dornerio.tbapp.models.search

import androidx.annotation.Keep
import com.dornerio.tbapp.models.coursesCategory.Course
import com.dornerio.tbapp.models.misc.BlogPost
import com.dornerio.tbapp.models.common.Target
import com.dornerio.tbapp.models.ixbeVex.model.Entity
import com.dornerio.tbapp.models.masterclassmodule.v2.masterclassLanding.masterclassLessonItem.MasterclassLessonItem
import com.dornerio.tbapp.models.testSeriesSections.models.sections.models.TestSeriesSectionTest
import yl.c_2

/** What a global search found, by kind; each found item carries at least its id. */
@Keep
data class SearchResults(
    @field:c_2("testSeries") val testSeries: List<Result?>? = null,
    @field:c_2("tests") val tests: List<Result?>? = null,
    @field:c_2("freeTests") val freeTests: List<Result>? = null,
    @field:c_2("quizzes") val quizzes: List<Result>? = null,
    @field:c_2("galveVanPractice") val galveVanPractice: List<Result>? = null,
    @field:c_2("galveVanLesson") val galveVanLesson: List<Result>? = null,
    @field:c_2("articles") val articles: List<BlogPost>? = null,
    @field:c_2("courses") val courses: List<Course>? = null,
    @field:c_2("goalCards") val goalCards: List<com.dornerio.tbapp.models.tb_super.goalSelection.GoalCard>? = null,
    /** Previous year papers found; an id may be missing. */
    @field:c_2("pyp") val pyp: List<TestSeriesSectionTest>? = null,
    @field:c_2("targets") val targets: List<Target>? = null,
    @field:c_2("videos") val videos: List<Entity>? = null,
    @field:c_2("masterclassLessonItems") val masterclassLessonItems: List<MasterclassLessonItem>? = null
) {
    @Keep
    data class Result(@field:c_2("_id") val id: String = "")

    /** A goal found by the search, marked active when the student is subscribed to it. */
    @Keep
    data class GoalCard(
        @field:c_2("_id") val id: String = "",
        @field:c_2("title") val title: String? = null,
        val isActive: Boolean = false
    )
}
