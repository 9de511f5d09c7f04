package address.presentation

import r2.*

// constrainAs block that links an anchor to the parent
object ConstrainToParentTop {
    /**
     * Held as one shared lambda, so every use passes the same instance.
     */
    val instance: (f_2) -> Unit = { it: f_2 ->
        applyConstraints(it)
    }

    private fun applyConstraints(it: f_2) {
        it.c().a(it.f().a())
    }
}
