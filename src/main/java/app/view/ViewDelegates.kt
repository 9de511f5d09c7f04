/*
 * Creates a delegate whose changes call this View's invalidate(), which requests a redraw.
 */
package app.view

import android.view.View

fun <T> View.invalidatingProperty(value: T): InvalidatingProperty<T> {
    return InvalidatingProperty(value) { invalidate() }
}
