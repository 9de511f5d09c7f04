package com.dornerio.tbapp.models.params

import androidx.annotation.Keep

/** An image to open full screen in the zoom viewer. */
@Keep
class ZoomImageParam(val imageLink: String)
