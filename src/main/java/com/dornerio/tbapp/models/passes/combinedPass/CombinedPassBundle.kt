/*
 * Mutable pair of strings for pass page UI and coupon, both defaulting empty.
 */
package com.dornerio.tbapp.models.passes.combinedPass

data class CombinedPassBundle(
    var passPageUI : String = "",
    var coupon : String = ""
)
