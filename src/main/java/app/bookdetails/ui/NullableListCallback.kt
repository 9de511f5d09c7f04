/*
 * Click action that passes the list and text to the callback only when the list is non-null, and
 * otherwise does nothing.
 */
package app.bookdetails.ui

internal class NullableListCallback(
    private val list: List<String>?,
    private val callback: (List<String>, String) -> Unit,
    private val text: String,
) : Function0<Unit> {
    override fun invoke() {
        if (list != null) {
            callback(list, text)
        }
    }
}
