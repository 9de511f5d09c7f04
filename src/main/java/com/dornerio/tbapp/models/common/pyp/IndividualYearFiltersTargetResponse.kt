package com.dornerio.tbapp.models.common.pyp

import androidx.annotation.Keep
import com.dornerio.tbapp.models.course.PurchaseInfo
import com.dornerio.tbapp.models.tests.PreventStartTestPopupData
import yl.c_2

/** The server's answer with an exam's previous year papers, year by year. */
@Keep
data class IndividualYearFiltersTargetResponse(
    @field:c_2("success") val success: Boolean? = null,
    @field:c_2("data") val data: Data? = null
) {
    @Keep
    data class Data(
        @field:c_2("yearWiseTests") val yearWiseTests: List<YearWiseTest>? = null,
        @field:c_2("years") val years: List<PypCollapsedStateViewType.YearFilter>? = null,
        @field:c_2("stages") val stages: List<String>? = null,
        @field:c_2("searchId") val searchId: String? = null,
        @field:c_2("searchVersion") val searchVersion: String? = null
    ) {
        /** The papers of one year. */
        @Keep
        data class YearWiseTest(
            @field:c_2("year") val year: Int? = null,
            @field:c_2("tests") val tests: List<Test>? = null
        ) {
            /** A previous year paper: its test and PDF, the student's attempt and how it may be opened. */
            @Keep
            data class Test(
                @field:c_2("_id") val id: String? = null,
                @field:c_2("title") val title: String? = null,
                @field:c_2("description") val description: String? = null,
                @field:c_2("status") val status: String? = null,
                @field:c_2("isFree") val isFree: Boolean? = null,
                @field:c_2("hasAccess") val hasAccess: Boolean? = null,
                @field:c_2("isTestAvailable") val isTestAvailable: Boolean? = null,
                @field:c_2("isPdfAvailable") val isPdfAvailable: Boolean? = null,
                @field:c_2("isReattemptable") val isReattemptable: Boolean = false,
                @field:c_2("isQuiz") val isQuiz: Boolean? = null,
                @field:c_2("attemptsCompleted") val attemptsCompleted: Int = 0,
                @field:c_2("maxAllowedAttempts") val maxAllowedAttempts: Int = 0,
                @field:c_2("isResumableForNextAttempt") val isResumableForNextAttempt: Boolean = false,
                @field:c_2("canUnlockTest") val canUnlockTest: Boolean? = null,
                @field:c_2("userRank") val userRank: Int? = null,
                @field:c_2("totalAttempts") val totalAttempts: Int? = null,
                @field:c_2("marksOfUser") val marksOfUser: Double? = null,
                @field:c_2("totalMark") val totalMark: Double? = null,
                @field:c_2("questionCount") val questionCount: Int? = null,
                @field:c_2("duration") val duration: Int? = null,
                @field:c_2("pdf") val pdf: String? = null,
                @field:c_2("languages") val languages: List<String>? = null,
                @field:c_2("pdfLanguages") val pdfLanguages: List<String>? = null,
                @field:c_2("target") val target: List<TitledItem?>? = null,
                @field:c_2("labelTags") val labelTags: List<TitledItem?>? = null,
                @field:c_2("cutOffs") val cutOffs: CutOffs? = null,
                @field:c_2("purchaseInfo") val purchaseInfo: List<PurchaseInfo?>? = null,
                @field:c_2("reattemptPurchaseInfo") val reattemptPurchaseInfo: List<PurchaseInfo?>? = null,
                @field:c_2("availFrom") val availFrom: String? = null,
                @field:c_2("availTill") val availTill: String? = null,
                @field:c_2("curTime") val curTime: String? = null,
                @field:c_2("preventStartTestPopupData") val preventStartTestPopupData: PreventStartTestPopupData? = null,
                @field:c_2("preventStartTestPopupDataForReattempt") val preventStartTestPopupDataForReattempt: PreventStartTestPopupData? = null,
                var searchPage: String? = null,
                var isLastItem: Boolean = false
            )

            @Keep
            data class TitledItem(@field:c_2("title") val title: String? = null)

            /** The paper's cut-off marks, overall and by category. */
            @Keep
            data class CutOffs(@field:c_2("overAll") val overAll: OverAll? = null)

            @Keep
            data class OverAll(@field:c_2("cutOffs") val cutOffs: List<CategoryCutOff?>? = null)

            @Keep
            data class CategoryCutOff(
                @field:c_2("category") val category: String? = null,
                @field:c_2("value") val value: Double? = null,
                @field:c_2("lowerBound") val lowerBound: Double? = null
            )
        }
    }
}
