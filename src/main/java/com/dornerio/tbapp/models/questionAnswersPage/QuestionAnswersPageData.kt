package com.dornerio.tbapp.models.questionAnswersPage

import androidx.annotation.Keep
import com.dornerio.tbapp.models.course.cytaNoQuestions.TestDetail
import com.dornerio.tbapp.models.savedQuestions.api.GlobalConcept
import com.google.gson.annotations.SerializedName

/**
 * A question's answer page: the question in each language it is available in (by language code;
 * English is always present), the exams and previous-year tests it appeared in, and related
 * questions.
 */
@Keep
data class QuestionAnswersPageData(
    @SerializedName("en")
    val questionInEnglish: LanguageSpecificQuestionsData,
    @SerializedName("hn")
    val questionInHindi: LanguageSpecificQuestionsData? = null,
    @SerializedName("as")
    val questionInAssamese: LanguageSpecificQuestionsData? = null,
    @SerializedName("bn")
    val questionInBangla: LanguageSpecificQuestionsData? = null,
    @SerializedName("gu")
    val questionInGujarati: LanguageSpecificQuestionsData? = null,
    @SerializedName("kn")
    val questionInKannada: LanguageSpecificQuestionsData? = null,
    @SerializedName("ml")
    val questionInMalayalam: LanguageSpecificQuestionsData? = null,
    @SerializedName("mr")
    val questionInMarathi: LanguageSpecificQuestionsData? = null,
    @SerializedName("or")
    val questionInOriya: LanguageSpecificQuestionsData? = null,
    @SerializedName("pa")
    val questionInPunjabi: LanguageSpecificQuestionsData? = null,
    @SerializedName("ta")
    val questionInTamil: LanguageSpecificQuestionsData? = null,
    @SerializedName("te")
    val questionInTelugu: LanguageSpecificQuestionsData? = null,
    @SerializedName("ur")
    val questionInUrdu: LanguageSpecificQuestionsData? = null,
    @SerializedName("sa")
    val questionInSanskrit: LanguageSpecificQuestionsData? = null,
    @SerializedName("availableLanguages")
    val availableLanguages: List<String>? = null,
    @SerializedName("target")
    val target: List<QuestionTarget>? = null,
    @SerializedName("testDetails")
    val testDetails: List<TestDetail>? = null,
    @SerializedName("isSaved")
    val isSaved: Boolean? = null,
    @SerializedName("globalConcepts")
    val globalConcepts: List<GlobalConcept>? = null,
    @SerializedName("relatedQuestions")
    val relatedQuestions: List<String>? = null
)
