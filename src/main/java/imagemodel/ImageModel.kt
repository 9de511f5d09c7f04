package imagemodel

import com.dornerio.tbapp.base.utils.ImageLoader

/** The model an image painter loads for [url]: the full https address of it. */
fun imageModelFor(url: String?): String = ImageLoader.resolveUrl(url)
