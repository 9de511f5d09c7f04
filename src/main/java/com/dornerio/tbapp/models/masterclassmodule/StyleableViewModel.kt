package com.dornerio.tbapp.models.masterclassmodule

import android.print.PrintAttributes
import androidx.annotation.Keep
import androidx.annotation.StyleRes

/**
 * A row of a lesson's pop-up list described by its view: the kind of view, its content (the text
 * of a text, button or card row, the image URL of an image row), the text appearance it is drawn
 * with and its margins in dp (left, top, right, bottom; negative values pull the row up).
 */
@Keep
data class StyleableViewModel(
    val view: UiType,
    val content: String,
    @StyleRes val style: Int,
    val margins: PrintAttributes.Margins? = null
)
