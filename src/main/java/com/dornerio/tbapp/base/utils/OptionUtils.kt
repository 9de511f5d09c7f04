package com.dornerio.tbapp.base.utils

import com.dornerio.tbapp.libs.AppUtils
import com.dornerio.tbapp.models.savedQuestions.api.QuestionContent

/** The options of a question as rows of text, for screens that look an option up by its index. */
object OptionUtils {

    /** The options in their order, without null entries. */
    fun prepare(options: List<QuestionContent.Option?>): List<QuestionContent.Option> = options.filterNotNull()

    /**
     * One row per option: column 0 holds its prompt (as AppUtils.formatPrompt gives it), column 1
     * its content (the option's HTML, which may hold an image).
     */
    fun toMatrix(options: List<QuestionContent.Option>): List<List<String>> =
        options.map { listOf(AppUtils.formatPrompt(it.prompt), it.value.orEmpty()) }
}
