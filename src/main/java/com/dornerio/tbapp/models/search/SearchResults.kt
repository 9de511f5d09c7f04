/*
 * Gathers a global search's results by kind, each list read from the JSON key named in its
 * @SerializedName. Every list is nullable and defaults to null, so a kind missing from the
 * response stays null rather than empty, and readers must handle both null and an empty list. Only
 * testSeries and tests are typed to allow null elements. The nested GoalCard is its own type and
 * is not the one goalCards is parsed into; that list uses the GoalCard from the tb_super
 * goalSelection package.
 */
package com.dornerio.tbapp.models.search

import androidx.annotation.Keep
import com.dornerio.tbapp.models.coursesCategory.Course
import com.dornerio.tbapp.models.misc.BlogPost
import com.dornerio.tbapp.models.common.Target
import com.dornerio.tbapp.models.ixbeVex.model.Entity
import com.dornerio.tbapp.models.masterclassmodule.v2.masterclassLanding.masterclassLessonItem.MasterclassLessonItem
import com.dornerio.tbapp.models.testSeriesSections.models.sections.models.TestSeriesSectionTest
import com.google.gson.annotations.SerializedName

/** What a global search found, by kind; each found item carries at least its id. */
@Keep
data class SearchResults(
    @field:SerializedName("testSeries") val testSeries: List<Result?>? = null,
    @field:SerializedName("tests") val tests: List<Result?>? = null,
    @field:SerializedName("freeTests") val freeTests: List<Result>? = null,
    @field:SerializedName("quizzes") val quizzes: List<Result>? = null,
    @field:SerializedName("galveVanPractice") val galveVanPractice: List<Result>? = null,
    @field:SerializedName("galveVanLesson") val galveVanLesson: List<Result>? = null,
    @field:SerializedName("articles") val articles: List<BlogPost>? = null,
    @field:SerializedName("courses") val courses: List<Course>? = null,
    @field:SerializedName("goalCards") val goalCards: List<com.dornerio.tbapp.models.tb_super.goalSelection.GoalCard>? = null,
    /** Previous year papers found; an id may be missing. */
    @field:SerializedName("pyp") val pyp: List<TestSeriesSectionTest>? = null,
    @field:SerializedName("targets") val targets: List<Target>? = null,
    @field:SerializedName("videos") val videos: List<Entity>? = null,
    @field:SerializedName("masterclassLessonItems") val masterclassLessonItems: List<MasterclassLessonItem>? = null
) {
    /**
     * Reads only the _id key; a response without _id leaves id at its default.
     */
    @Keep
    data class Result(@field:SerializedName("_id") val id: String = "")

    /** A goal found by the search, marked active when the student is subscribed to it. */
    @Keep
    data class GoalCard(
        @field:SerializedName("_id") val id: String = "",
        @field:SerializedName("title") val title: String? = null,
        val isActive: Boolean = false
    )
}
