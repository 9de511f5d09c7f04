/*
 * Wraps a no-argument lambda so that invoking it simply runs that lambda.
 */
package app.bookdetails.ui

internal class InvokeAction (private val action: () -> Unit) : () -> Unit {
    override operator fun invoke() {
        action.invoke()
    }
}
