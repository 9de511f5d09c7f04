package app.font

import android.graphics.Typeface
import androidx.compose.runtime.State

internal class ChainedFontResult(
    private val resolveResult: State<*>,
    private val parent: ChainedFontResult?
) {

    /**
     * Snapshot taken once at construction; hasChanged compares the live value against this
     * reference.
     */
    private val value = resolveResult.value

    /**
     * Throws ClassCastException if the resolved value is not a Typeface.
     */
    val typeface: Typeface
        get() = value as Typeface

    // True once this result, or any result it is chained to, no longer holds the value it started with.
    fun hasChanged(): Boolean =
        resolveResult.value !== value || parent?.hasChanged() ?: false
}
