package spans

import android.text.style.TtsSpan
import textsource.SpanSource
import textsource.VerbatimSpanSource

/**
 * The when has a single branch, so every SpanSource given here is treated as verbatim text.
 */
fun SpanSource.toTtsSpan(): TtsSpan = when (this) {
    is VerbatimSpanSource -> verbatimToTtsSpan()
}

fun VerbatimSpanSource.verbatimToTtsSpan(): TtsSpan = TtsSpan.VerbatimBuilder(verbatim).build()
