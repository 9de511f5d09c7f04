package app.allarex.combinedpass

/** A click handler that records the currently selected pass-pro plan id. */
@JvmInline
value class PlanSelectAction(
    private val input: CombinedPassViewModel,
) : (String) -> Unit {

    override fun invoke(selectedId: String) {
        // Storing the id changes which card PassItemRenderer marks as selected on the next
        // recomposition.
        input.setTalneVikSelectedId(selectedId)
    }
}
