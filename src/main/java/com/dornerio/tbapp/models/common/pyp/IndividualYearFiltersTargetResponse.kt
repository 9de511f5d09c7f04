/*
 * Describes, for Gson, the response listing an exam's previous year papers: a success flag, then
 * data with the papers grouped by year, year filter entries, stages and a search id and version.
 * Each year group holds its tests, and each test carries access flags, attempt counts, scores,
 * languages, targets, label tags, cut-offs, purchase info and popup data for starting or
 * reattempting. Every constructor parameter has a default, so Kotlin emits a no-argument
 * constructor, and a JSON key that is absent keeps its default (null, false or 0). @Keep stops
 * shrinking from renaming or removing these classes, so the reflective field mapping still finds
 * them. The year filter entries reuse PypCollapsedStateViewType.YearFilter, which has no
 * @SerializedName, so Gson matches its fields by name.
 */
package com.dornerio.tbapp.models.common.pyp

import androidx.annotation.Keep
import com.dornerio.tbapp.models.course.PurchaseInfo
import com.dornerio.tbapp.models.tests.PreventStartTestPopupData
import com.google.gson.annotations.SerializedName

/** The server's answer with an exam's previous year papers, year by year. */
@Keep
data class IndividualYearFiltersTargetResponse(
    @field:SerializedName("success") val success: Boolean? = null,
    @field:SerializedName("data") val data: Data? = null
) {
    /**
     * The payload holds the papers grouped by year, the year filter entries, the stages, and the
     * search id and version of the query. Because the year entries have the same YearFilter type
     * that PypCollapsedStateViewType holds, a parsed entry fits a collapsed year row directly. A
     * null list means the key was absent, which is not the same as an empty list.
     */
    @Keep
    data class Data(
        @field:SerializedName("yearWiseTests") val yearWiseTests: List<YearWiseTest>? = null,
        @field:SerializedName("years") val years: List<PypCollapsedStateViewType.YearFilter>? = null,
        @field:SerializedName("stages") val stages: List<String>? = null,
        @field:SerializedName("searchId") val searchId: String? = null,
        @field:SerializedName("searchVersion") val searchVersion: String? = null
    ) {
        /** The papers of one year. */
        @Keep
        data class YearWiseTest(
            @field:SerializedName("year") val year: Int? = null,
            @field:SerializedName("tests") val tests: List<Test>? = null
        ) {
            /** A previous year paper: its test and PDF, the student's attempt and how it may be opened. */
            @Keep
            data class Test(
                @field:SerializedName("_id") val id: String? = null,
                @field:SerializedName("title") val title: String? = null,
                @field:SerializedName("description") val description: String? = null,
                @field:SerializedName("status") val status: String? = null,
                @field:SerializedName("isFree") val isFree: Boolean? = null,
                @field:SerializedName("hasAccess") val hasAccess: Boolean? = null,
                @field:SerializedName("isTestAvailable") val isTestAvailable: Boolean? = null,
                @field:SerializedName("isPdfAvailable") val isPdfAvailable: Boolean? = null,
                @field:SerializedName("isReattemptable") val isReattemptable: Boolean = false,
                @field:SerializedName("isQuiz") val isQuiz: Boolean? = null,
                @field:SerializedName("attemptsCompleted") val attemptsCompleted: Int = 0,
                @field:SerializedName("maxAllowedAttempts") val maxAllowedAttempts: Int = 0,
                @field:SerializedName("isResumableForNextAttempt") val isResumableForNextAttempt: Boolean = false,
                @field:SerializedName("canUnlockTest") val canUnlockTest: Boolean? = null,
                @field:SerializedName("userRank") val userRank: Int? = null,
                @field:SerializedName("totalAttempts") val totalAttempts: Int? = null,
                @field:SerializedName("marksOfUser") val marksOfUser: Double? = null,
                @field:SerializedName("totalMark") val totalMark: Double? = null,
                @field:SerializedName("questionCount") val questionCount: Int? = null,
                @field:SerializedName("duration") val duration: Int? = null,
                @field:SerializedName("pdf") val pdf: String? = null,
                @field:SerializedName("languages") val languages: List<String>? = null,
                @field:SerializedName("pdfLanguages") val pdfLanguages: List<String>? = null,
                @field:SerializedName("target") val target: List<TitledItem?>? = null,
                @field:SerializedName("labelTags") val labelTags: List<TitledItem?>? = null,
                @field:SerializedName("cutOffs") val cutOffs: CutOffs? = null,
                @field:SerializedName("purchaseInfo") val purchaseInfo: List<PurchaseInfo?>? = null,
                @field:SerializedName("reattemptPurchaseInfo") val reattemptPurchaseInfo: List<PurchaseInfo?>? = null,
                @field:SerializedName("availFrom") val availFrom: String? = null,
                @field:SerializedName("availTill") val availTill: String? = null,
                @field:SerializedName("curTime") val curTime: String? = null,
                @field:SerializedName("preventStartTestPopupData") val preventStartTestPopupData: PreventStartTestPopupData? = null,
                @field:SerializedName("preventStartTestPopupDataForReattempt") val preventStartTestPopupDataForReattempt: PreventStartTestPopupData? = null,
                var searchPage: String? = null,
                var isLastItem: Boolean = false
            )

            /**
             * Serves as the element type of both a paper's target exams and its label tags. Only
             * the title is read, and the lists allow null elements, so each entry may itself be
             * null.
             */
            @Keep
            data class TitledItem(@field:SerializedName("title") val title: String? = null)

            /** The paper's cut-off marks, overall and by category. */
            @Keep
            data class CutOffs(@field:SerializedName("overAll") val overAll: OverAll? = null)

            /**
             * The cut-offs are nested three levels deep, so a reader goes through
             * test.cutOffs?.overAll?.cutOffs to reach the per-category entries. Any level may be
             * null.
             */
            @Keep
            data class OverAll(@field:SerializedName("cutOffs") val cutOffs: List<CategoryCutOff?>? = null)

            /**
             * The value and lowerBound are Doubles, so fractional marks survive parsing. Any field
             * is null when the server leaves it out.
             */
            @Keep
            data class CategoryCutOff(
                @field:SerializedName("category") val category: String? = null,
                @field:SerializedName("value") val value: Double? = null,
                @field:SerializedName("lowerBound") val lowerBound: Double? = null
            )
        }
    }
}
