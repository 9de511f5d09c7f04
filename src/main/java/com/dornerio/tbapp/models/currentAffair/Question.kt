package com.dornerio.tbapp.models.currentAffair

import androidx.annotation.Keep
import blog.BlogTitleCache
import com.google.gson.Gson

/**
 * A current-affairs quiz question as the day's ques.json holds it: its text, options, correct
 * option and solution in English (en) and Hindi (hn), and the day it is served on.
 */
@Keep
class Question(
    val _id: String = "",
    val en: Content = Content(),
    val hn: Content = Content(),
    val servesOn: String = ""
) {
    @Keep
    class Content(
        val co: String = "",
        val value: String = "",
        val options: List<Text>? = null,
        val sol: List<Text>? = null
    )

    @Keep
    class Text(val value: String = "")

    /** The options of the question in [language] as a JSON array of their texts, for storing. */
    fun getOptionsString(language: String): String {
        val content = if (language == BlogTitleCache.VAL_LANGUAGE_HN) hn else en
        return Gson().toJson(content.options.orEmpty().map { it.value })
    }
}
