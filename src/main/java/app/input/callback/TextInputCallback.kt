/*
 * Callbacks a text input reports: replacements, commits and selection moves.
 */
package app.input.callback

interface TextInputCallback {
    fun onReplaceText(text: String, replacement: String, start: Int, source: CharSequence)
    fun onCommitText(text:String)
    fun onSelectionChanged(position: Int)
}
