package app.allarex.combinedpass

import com.dornerio.tbapp.models.tb_super.PlansKnowMoreDTO

/** A click handler that records a "know more" selection on the pass-pro view model. */
@JvmInline
value class KnowMoreClickAction(
    private val input: CombinedPassViewModel,
) : (PlansKnowMoreDTO) -> Unit {

    override fun invoke(selection: PlansKnowMoreDTO) {
        // The selection is only stored on the view model; it opens nothing by itself.
        input.setKnowMore(selection)
    }
}
