/*
 * Wraps a () -> Unit lambda in a class instance that forwards each invoke call to it.
 */
package exam.overview

class WrappedAction(private val action: () -> Unit) : () -> Unit{
    override fun invoke() {
        action.invoke()
    }
}
