/*
 * Wraps a String in double quotes, so abc becomes "abc".
 */
package com.dornerio.tbapp.android.ui.activities.testSeriesSections

internal object QuotedStringJoinFormatter : (String) -> CharSequence {
    override fun invoke(string: String): CharSequence = "\"$string\""
}
