/*
 * Finds caret boundaries in a fixed text for one locale, through a TextBreakIterator that spans
 * the whole text from 0 to its length. In each direction, the raw boundary is found first and used
 * only to choose between the adjusted and plain lookups, both of which start from the original
 * offset.
 */
package app.text.locale

import java.text.BreakIterator
import java.util.Locale

internal class BoundaryFinder(locale: Locale, text: CharSequence) {
    private val breakIterator = TextBreakIterator(
        text,
        0,
        text.length,
        locale
    )

    // Falls back to the given offset when no boundary is found.
    fun followingBoundary(offset: Int): Int {
        val caretPos = breakIterator.forwardBoundary(offset)
        val adjustedCaret = if (breakIterator.needsForwardAdjustment(caretPos)) {
            breakIterator.adjustedForwardBoundary(offset)
        } else {
            breakIterator.plainForwardBoundary(offset)
        }
        return if (adjustedCaret != BreakIterator.DONE) adjustedCaret else offset
    }

    fun precedingBoundary(offset: Int): Int {
        val caretPos = breakIterator.backwardBoundary(offset)
        val adjustedCaret = if (breakIterator.needsBackwardAdjustment(caretPos)) {
            breakIterator.adjustedBackwardBoundary(offset)
        } else {
            breakIterator.plainBackwardBoundary(offset)
        }
        // Mirrors followingBoundary, so a DONE result returns the offset unchanged.
        return if (adjustedCaret != BreakIterator.DONE) adjustedCaret else offset
    }
}
