package app.allarex.combinedpass

/** A click handler for the "apply coupon" link. */
@JvmInline
value class ApplyCouponClickAction(
    private val input: CombinedPassViewModel,
) : () -> Unit {

    override fun invoke() {
        // The link only emits an event on the view model; any navigation or dialog is handled by
        // whoever collects that event.
        input.emitPassSubscriptionEvent()
    }
}
