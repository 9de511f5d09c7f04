// Adapter: the app's shortened name for Glide's entry point, handing on to Glide.
package com.bumptech.glide

import android.content.Context

object b_2 {
    /** Glide.with */
    @JvmStatic
    fun t(context: Context): RequestManager = Glide.with(context)
}
