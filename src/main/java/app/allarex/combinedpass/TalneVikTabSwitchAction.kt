package app.allarex.combinedpass

/** A [trackEvent] click handler for a tab-switch action. */
@JvmInline
value class TalneVikTabSwitchAction(
    private val input: Pair<(String, String) -> Unit, CombinedPassViewModel>,
) : () -> Unit {

    override fun invoke() {
        val (trackEvent, viewModel) = input
        // The event name and tab key differ from the pass-tab handler, so edit them together with
        // the strings in PassTabSwitchAction.
        trackEvent("TalneVikSelected", "tabSwitched")
        viewModel.selectProductType("talneVik")
    }
}
