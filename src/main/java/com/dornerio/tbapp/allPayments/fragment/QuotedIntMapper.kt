/*
 * Wraps an Int in double quotes, so 42 becomes "42".
 */
package com.dornerio.tbapp.allPayments.fragment

internal val QuotedIntMapper: (Int) -> CharSequence = { "\"$it\"" }
