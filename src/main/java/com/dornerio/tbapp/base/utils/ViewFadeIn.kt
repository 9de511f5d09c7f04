package com.dornerio.tbapp.base.utils

import android.view.View

/** Fades the view in; nothing happens when it is null. */
fun View?.fadeIn() = AnimationUtils2.fadeInIfNotNull(this)
