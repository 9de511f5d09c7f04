/*
 * Declares a callback that receives a changed option as a key and value.
 */
package app.reportquestion

interface QuestionOptionListener {
    fun onOptionChanged(key: String, value: String)
}
