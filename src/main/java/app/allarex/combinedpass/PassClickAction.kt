package app.allarex.combinedpass

import com.dornerio.tbapp.models.passes.TBPass

/** A [TBPass]-click handler that passes the stored pass to its click callback (no-op when the pass is null). */
@JvmInline
value class PassClickAction(
    private val input: Pair<TBPass?, (TBPass) -> Unit>,
) : () -> Unit {

    override fun invoke() {
        val (pass, onPassClick) = input
        // A null pass makes the click a no-op, so the button can render before any pass has
        // loaded.
        pass?.let { onPassClick(it) }
    }
}
