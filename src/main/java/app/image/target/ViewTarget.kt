/*
 * Pairs the image-load callbacks with the view of type T they act on.
 */
package app.image.target

import android.view.View

interface ViewTarget<T : View> : ImageTarget {
    val view: T
}
