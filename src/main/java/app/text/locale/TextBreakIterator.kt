package app.text.locale

import java.text.BreakIterator
import java.text.StringCharacterIterator
import java.util.Locale

/**
 * Word boundaries of [text] between [start] and [end] by the rules of [locale], with the checks
 * that let a caret stop before and after runs of punctuation as well as at word edges. Offsets are
 * positions in [text]; a result of [BreakIterator.DONE] means there is no boundary.
 */
internal class TextBreakIterator(
    private val text: CharSequence,
    private val start: Int,
    private val end: Int,
    locale: Locale
) {
    private val iterator: BreakIterator = BreakIterator.getWordInstance(locale).also {
        it.setText(StringCharacterIterator(text.toString(), start, end, start))
    }

    /** The first boundary after [offset]. */
    fun forwardBoundary(offset: Int): Int {
        checkOffset(offset)
        return iterator.following(offset)
    }

    /** The last boundary before [offset]. */
    fun backwardBoundary(offset: Int): Int {
        checkOffset(offset)
        return iterator.preceding(offset)
    }

    /** True when the character just before [offset] is punctuation. */
    fun needsForwardAdjustment(offset: Int): Boolean =
        offset in (start + 1)..end && isPunctuation(Character.codePointBefore(text, offset))

    /** True when the character at [offset] is punctuation. */
    fun needsBackwardAdjustment(offset: Int): Boolean =
        offset in start until end && isPunctuation(Character.codePointAt(text, offset))

    /** The end of the run of punctuation that lies after [offset]. */
    fun adjustedForwardBoundary(offset: Int): Int {
        checkOffset(offset)
        var boundary = offset
        while (boundary != BreakIterator.DONE && !isPunctuationEnd(boundary)) {
            boundary = forwardBoundary(boundary)
        }
        return boundary
    }

    /** The start of the run of punctuation that lies before [offset]. */
    fun adjustedBackwardBoundary(offset: Int): Int {
        checkOffset(offset)
        var boundary = offset
        while (boundary != BreakIterator.DONE && !isPunctuationStart(boundary)) {
            boundary = backwardBoundary(boundary)
        }
        return boundary
    }

    /**
     * The end of the word at or before [offset]; where [offset] sits between two words, the end of
     * the word after it.
     */
    fun plainForwardBoundary(offset: Int): Int {
        checkOffset(offset)
        return if (isAfterLetterOrDigit(offset)) {
            if (iterator.isBoundary(offset) && !isOnLetterOrDigit(offset)) offset else iterator.following(offset)
        } else if (isOnLetterOrDigit(offset)) {
            iterator.following(offset)
        } else {
            BreakIterator.DONE
        }
    }

    /**
     * The beginning of the word at or after [offset]; where [offset] sits between two words, the
     * beginning of the word before it.
     */
    fun plainBackwardBoundary(offset: Int): Int {
        checkOffset(offset)
        return if (isOnLetterOrDigit(offset)) {
            if (iterator.isBoundary(offset) && !isAfterLetterOrDigit(offset)) offset else iterator.preceding(offset)
        } else if (isAfterLetterOrDigit(offset)) {
            iterator.preceding(offset)
        } else {
            BreakIterator.DONE
        }
    }

    private fun isPunctuationStart(offset: Int): Boolean =
        needsBackwardAdjustment(offset) && !needsForwardAdjustment(offset)

    private fun isPunctuationEnd(offset: Int): Boolean =
        !needsBackwardAdjustment(offset) && needsForwardAdjustment(offset)

    private fun isAfterLetterOrDigit(offset: Int): Boolean =
        offset in (start + 1)..end && Character.isLetterOrDigit(Character.codePointBefore(text, offset))

    private fun isOnLetterOrDigit(offset: Int): Boolean =
        offset in start until end && Character.isLetterOrDigit(Character.codePointAt(text, offset))

    private fun checkOffset(offset: Int) {
        require(offset in start..end) { "Invalid offset: $offset. Valid offsets are from $start to $end" }
    }

    private fun isPunctuation(codePoint: Int): Boolean = when (Character.getType(codePoint).toByte()) {
        Character.CONNECTOR_PUNCTUATION,
        Character.DASH_PUNCTUATION,
        Character.END_PUNCTUATION,
        Character.FINAL_QUOTE_PUNCTUATION,
        Character.INITIAL_QUOTE_PUNCTUATION,
        Character.OTHER_PUNCTUATION,
        Character.START_PUNCTUATION -> true
        else -> false
    }
}
