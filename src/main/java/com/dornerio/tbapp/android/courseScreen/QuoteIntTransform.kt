/*
 * Wraps an Int's text in double quotes, so 42 yields "42".
 */
package com.dornerio.tbapp.android.courseScreen

object QuoteIntTransform : (Int) -> CharSequence {
    override fun invoke(it: Int): CharSequence {
        return "\"${it}\"";
    }
}
