/*
 * Pins a ConstraintLayout child to its parent's start edge and links both top and bottom to the
 * parent, which centers it vertically; the end side stays unconstrained.
 */
package app.bookdetails.ui

import androidx.constraintlayout.compose.ConstrainScope

// Links start, top and bottom to the parent.
internal object ConstrainToParent : (ConstrainScope) -> Unit {
    fun applyConstraints (`$this$constrainAs`: ConstrainScope) {
        `$this$constrainAs`.start.linkTo(`$this$constrainAs`.parent.start)
        `$this$constrainAs`.top.linkTo(`$this$constrainAs`.parent.top)
        `$this$constrainAs`.bottom.linkTo(`$this$constrainAs`.parent.bottom)
    }
    /**
     * Lets the object serve directly as a constrainAs block.
     */
    override operator fun invoke(`$this$constrainAs`: ConstrainScope) {
        applyConstraints(`$this$constrainAs`)
    }
}
