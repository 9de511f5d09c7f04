// Adapter: the app's shortened names for Glide's RequestBuilder options; each hands on to Glide.
package com.bumptech.glide

/** error(resourceId) */
fun <T> RequestBuilder<T>.j(resourceId: Int): RequestBuilder<T> = error(resourceId)

/** transition */
fun <T> RequestBuilder<T>.D0(options: TransitionOptions<*, in T>): RequestBuilder<T> = transition(options)

/** apply(options) */
fun <T> RequestBuilder<T>.Q0(options: com.bumptech.glide.request.BaseRequestOptions<*>): RequestBuilder<T> = apply(options)
