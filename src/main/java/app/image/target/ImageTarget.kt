/*
 * Callbacks for an image load's start, failure and success, each a no-op by default.
 */
package app.image.target

import android.graphics.drawable.Drawable

interface ImageTarget {
    fun onStart(placeholder: Drawable?) {}
    fun onError(error: Drawable?) {}
    fun onSuccess(result: Drawable?) {}
}
