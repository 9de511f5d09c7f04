package app.course.analysis

import android.graphics.Typeface
import android.view.ViewGroup
import android.widget.TextView

/** Adds a text line to a practice analysis row (the rows' layouts are plain vertical containers). */
internal fun ViewGroup.addAnalysisLine(text: String, bold: Boolean = false) {
    addView(TextView(context).apply {
        this.text = text
        if (bold) setTypeface(typeface, Typeface.BOLD)
    })
}
