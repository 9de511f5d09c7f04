package events

import app.analytics.QuestionOptions

/**
 * Posted on the event bus when a course search result is clicked; [attributes] carries the click
 * in the search-result fields of [QuestionOptions] (search id, module type, id, name, position).
 */
class SearchResultClickEvent(private val attributes: QuestionOptions) {
    fun getAttributes(): QuestionOptions = attributes
}
