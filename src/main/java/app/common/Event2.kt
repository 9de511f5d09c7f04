package app.common

open class Event2<out T>(private val content: T) {

    private var handled: Boolean = false

    /**
     * Returns the content and prevents its use again.
     */
    fun getContentIfNotHandled(): T? {
        // Not synchronized; the handled flag assumes reads happen on one thread, such as the main
        // thread.
        return if (handled) {
            null
        } else {
            handled = true
            content
        }
    }

    /** [getContentIfNotHandled] under the names some screens call it by. */
    fun getContent(): T? = getContentIfNotHandled()

    fun get(): T? = getContentIfNotHandled()

    /**
     * Returns the content, even if it's already been handled.
     */
    fun peekContent(): T = content

    fun peek(): T = content
}
