/*
 * Bridges a Glide drawable request to the app's ImageLoader callback, and stores each loaded
 * drawable in a shared reference that the caller can read afterwards.
 */
package com.dornerio.tbapp.android.liveCourses.liveCoursesModules.lessons

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.dornerio.tbapp.base.utils.ImageLoader
import kotlin.jvm.internal.Ref

class DrawableLoadListener(
    private val imageLoadCallback: ImageLoader.ImageLoadCallback,
    private val drawableRef: Ref.ObjectRef<Drawable>,
) :
    RequestListener<Drawable> {
    override fun onResourceReady(
        resource: Drawable,
        model: Any,
        target: Target<Drawable>?,
        dataSource: DataSource,
        isFirstResource: Boolean,
    ): Boolean {
        // The reference is set before the callback fires, so code that reads it from inside the
        // callback already sees the drawable.
        drawableRef.element = resource
        resource?.let {
            imageLoadCallback.onResourceReady(it)
        }
        // Returning false lets Glide carry on as usual, so the target still receives the resource.
        return false
    }

    override fun onLoadFailed(
        exception: GlideException?,
        model: Any?,
        target: Target<Drawable>,
        isFirstResource: Boolean,
    ): Boolean {
        imageLoadCallback.onLoadFailed()
        // False here too, so the target's own failure handling still runs after the callback.
        return false
    }

}
