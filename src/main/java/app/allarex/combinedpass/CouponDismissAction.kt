package app.allarex.combinedpass

/** A click handler that clears the pass-pro coupon code. */
@JvmInline
value class CouponDismissAction(
    private val input: CombinedPassViewModel,
) : () -> Unit {

    override fun invoke() {
        // Dismissing clears only the pass-pro coupon. The pass-page coupon is kept.
        input.resetTalneVikCoupon()
    }
}
