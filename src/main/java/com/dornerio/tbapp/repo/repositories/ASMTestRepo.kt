package com.dornerio.tbapp.repo.repositories

import android.os.Build
import app.api2.TestApi2
import app.goal.state.AppPrefs
import com.dornerio.tbapp.models.PostResponseBody
import com.dornerio.tbapp.models.courseVideo.notes.models.UploadImageResponse
import com.dornerio.tbapp.models.tests.asm.customClasses.ReportQuestionData
import com.dornerio.tbapp.network.BaseRepo
import okhttp3.MultipartBody

/**
 * The test requests of an ASM (assessment) test attempt: questions, saved responses, state,
 * syncing responses, and reporting a question with its screenshot.
 */
open class ASMTestRepo : BaseRepo() {

    val service: TestApi2 by lazy { retrofit.create(TestApi2::class.java) }

    /** The language the questions are asked for. */
    var selectedLang: String = ""

    /** The projection sent with the question requests of the current session. */
    var sessionKey: String = ""

    /** The projection sent with the first question request. */
    var authToken: String = ""

    /** The English value of the report reason chosen last (single choice), "" when none. */
    private var selectedReportValue: String = ""

    /**
     * The reasons offered when a question is reported (a local list: wrong question, wrong answer,
     * format issue, no solution, wrong translation, other). Given [data], that reason becomes the
     * chosen one, or is unchosen when it already was.
     */
    fun getReportQuestionData(data: ReportQuestionData?, moduleType: String): MutableList<Any> {
        if (data != null) {
            selectedReportValue = if (selectedReportValue == data.englishValue) "" else data.englishValue
        }
        val options = listOf(
            ReportQuestionData(com.dornerio.tbapp.resource_module.R.string.report_question_type1, "Wrong Question"),
            ReportQuestionData(com.dornerio.tbapp.resource_module.R.string.report_question_type2, "Wrong Answer"),
            ReportQuestionData(com.dornerio.tbapp.resource_module.R.string.report_question_type3, "Formatting Issue"),
            ReportQuestionData(com.dornerio.tbapp.resource_module.R.string.report_question_type4, "No Solution"),
            ReportQuestionData(com.dornerio.tbapp.resource_module.R.string.report_wrong_translation, "Wrong Translation"),
            ReportQuestionData(com.dornerio.tbapp.resource_module.R.string.report_question_other, "Other")
        )
        options.forEach { it.isSelected = it.englishValue == selectedReportValue }
        return options.toMutableList()
    }

    /** Reports a question of a test; the module id is sent as both test id and module id. */
    suspend fun postReportedQuestion(
        options: String,
        questionLanguage: String,
        questionId: String,
        reason: String,
        testId: String,
        sectionType: String,
        imageUrl: String,
        questionIndex: Int
    ): PostResponseBody = postReportedQuestionCoroutine(
        options,
        questionLanguage,
        questionId,
        reason,
        testId,
        sectionType,
        AppPrefs.getTheme() == 1,
        Build.MODEL ?: "",
        imageUrl,
        questionIndex
    )

    /** Uploads the screenshot of a reported question; an empty answer when the server sends none. */
    suspend fun uploadScreenshot(image: MultipartBody.Part): UploadImageResponse =
        postScreenshotCoroutine(image) ?: UploadImageResponse()
}
