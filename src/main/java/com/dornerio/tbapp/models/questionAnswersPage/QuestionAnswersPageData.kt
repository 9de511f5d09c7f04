package com.dornerio.tbapp.models.questionAnswersPage

import androidx.annotation.Keep
import com.dornerio.tbapp.models.course.cytaNoQuestions.TestDetail
import com.dornerio.tbapp.models.savedQuestions.api.GlobalConcept
import serialization.JsonKey

/**
 * A question's answer page: the question in each language it is available in (by language code;
 * English is always present), the exams and previous-year tests it appeared in, and related
 * questions.
 */
@Keep
data class QuestionAnswersPageData(
    @JsonKey("en")
    val questionInEnglish: LanguageSpecificQuestionsData,
    @JsonKey("hn")
    val questionInHindi: LanguageSpecificQuestionsData? = null,
    @JsonKey("as")
    val questionInAssamese: LanguageSpecificQuestionsData? = null,
    @JsonKey("bn")
    val questionInBangla: LanguageSpecificQuestionsData? = null,
    @JsonKey("gu")
    val questionInGujarati: LanguageSpecificQuestionsData? = null,
    @JsonKey("kn")
    val questionInKannada: LanguageSpecificQuestionsData? = null,
    @JsonKey("ml")
    val questionInMalayalam: LanguageSpecificQuestionsData? = null,
    @JsonKey("mr")
    val questionInMarathi: LanguageSpecificQuestionsData? = null,
    @JsonKey("or")
    val questionInOriya: LanguageSpecificQuestionsData? = null,
    @JsonKey("pa")
    val questionInPunjabi: LanguageSpecificQuestionsData? = null,
    @JsonKey("ta")
    val questionInTamil: LanguageSpecificQuestionsData? = null,
    @JsonKey("te")
    val questionInTelugu: LanguageSpecificQuestionsData? = null,
    @JsonKey("ur")
    val questionInUrdu: LanguageSpecificQuestionsData? = null,
    @JsonKey("sa")
    val questionInSanskrit: LanguageSpecificQuestionsData? = null,
    @JsonKey("availableLanguages")
    val availableLanguages: List<String>? = null,
    @JsonKey("target")
    val target: List<QuestionTarget>? = null,
    @JsonKey("testDetails")
    val testDetails: List<TestDetail>? = null,
    @JsonKey("isSaved")
    val isSaved: Boolean? = null,
    @JsonKey("globalConcepts")
    val globalConcepts: List<GlobalConcept>? = null,
    @JsonKey("relatedQuestions")
    val relatedQuestions: List<String>? = null
)
