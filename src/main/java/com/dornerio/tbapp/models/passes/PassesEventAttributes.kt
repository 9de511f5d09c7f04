package com.dornerio.tbapp.models.passes

/**
 * What the pass page events report: the page's module and button, the product kind, whether an
 * offer runs and the student's pass state.
 */
class PassesEventAttributes {
    var module: String = ""
    var clickText: String = ""
    var productCategory: String = ""
    var onOffer: Boolean = false
    var hasActiveValneTro: Boolean = false
    var hasExpiredValneTro: Boolean = false

    companion object {
        /** The product category of the global pass. */
        val GLOBAL_PASS = "globalPass"
    }
}
