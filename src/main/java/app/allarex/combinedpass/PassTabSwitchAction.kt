package app.allarex.combinedpass

/** A [trackEvent] click handler for a tab-switch action. */
@JvmInline
value class PassTabSwitchAction(
    private val input: Pair<(String, String) -> Unit, CombinedPassViewModel>,
) : () -> Unit {

    override fun invoke() {
        val (trackEvent, viewModel) = input
        // The event is tracked before the tab changes, so analytics sees the switch even if
        // selectTab recomposes the screen.
        trackEvent("PassSelected", "tabSwitched")
        viewModel.selectProductType("passPage")
    }
}
