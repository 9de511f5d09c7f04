/*
 * Does the same as QuoteStringTransform: abc yields "abc".
 */
package com.dornerio.tbapp.android.courseScreen

object QuoteStringTransformAlt : (String) -> CharSequence {
    override fun invoke(it: String): CharSequence {
        return "\"${it}\"";
    }
}
