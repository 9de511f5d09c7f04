/*
 * Wraps a String in double quotes, so abc becomes "abc".
 */
package com.dornerio.tbapp.allPayments.fragment

internal val QuotedStringMapper: (String) -> CharSequence = { "\"$it\"" }
