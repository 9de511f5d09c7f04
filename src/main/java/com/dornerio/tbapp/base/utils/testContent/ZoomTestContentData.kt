package com.dornerio.tbapp.base.utils.testContent

/** One image of the zoom viewer: the address of an <img> found in a test's HTML. */
data class ZoomTestContentData(val imageUrl: String)
