/*
 * Declares an empty type with no members, kept by @Keep.
 */
package com.dornerio.tbapp.models.tests.analysis2.analysis

import androidx.annotation.Keep

@Keep
class Range
