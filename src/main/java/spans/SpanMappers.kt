package spans

import android.text.style.TtsSpan
import androidx.compose.ui.text.TtsAnnotation
import androidx.compose.ui.text.VerbatimTtsAnnotation

/**
 * The when has a single branch, so every TtsAnnotation given here is treated as verbatim text.
 */
fun TtsAnnotation.toTtsSpan(): TtsSpan = when (this) {
    is VerbatimTtsAnnotation -> verbatimToTtsSpan()
}

fun VerbatimTtsAnnotation.verbatimToTtsSpan(): TtsSpan = TtsSpan.VerbatimBuilder(verbatim).build()
