/*
 * Ping-pongs over a list iterator, delaying timeMillis before each action, until the coroutine is
 * cancelled; an empty list returns at once.
 */
package app.animation

import kotlinx.coroutines.delay

suspend fun <T> ListIterator<T>.doWhenHasNextOrPrevious(
    timeMillis: Long = 2000, // 2 sec
    action: suspend (T) -> Unit
) {
    while (hasNext() || hasPrevious()) {
        while (hasNext()) {
            delay(timeMillis)
            action(next())
        }
        // After the forward pass, previous() first returns the element next() just gave, so each
        // end element gets two actions in a row.
        while (hasPrevious()) {
            delay(timeMillis)
            action(previous())
        }
    }
}
