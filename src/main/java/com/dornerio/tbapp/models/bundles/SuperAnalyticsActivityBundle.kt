/*
 * Pairs a goal id with its name; @Keep protects it from shrinking.
 */
package com.dornerio.tbapp.models.bundles

import androidx.annotation.Keep

@Keep
data class SuperAnalyticsActivityBundle(
        val goalId: String,
        val goalName: String,
)
