package com.dornerio.tbapp.models.questionAnswersPage

import androidx.annotation.Keep
import com.dornerio.tbapp.models.savedQuestions.api.GlobalConcept
import serialization.JsonKey

/**
 * One MCQ of an MCQ page, with its text in each language it is available in (by language code;
 * English is always present), the exams it is tagged with and whether the student saved it.
 */
@Keep
data class McqQuestions(
    @JsonKey("_id")
    val id: String = "",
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
    @JsonKey("isSaved")
    val isSaved: Boolean? = null,
    @JsonKey("globalConcepts")
    val globalConcepts: List<GlobalConcept>? = null
)
