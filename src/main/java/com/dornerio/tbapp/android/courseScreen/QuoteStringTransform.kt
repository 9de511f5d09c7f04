/*
 * Wraps a string unchanged in double quotes, so abc yields "abc".
 */
package com.dornerio.tbapp.android.courseScreen

object QuoteStringTransform : (String) -> CharSequence {
    override fun invoke(it: String): CharSequence {
        return "\"${it}\"";
    }
}
