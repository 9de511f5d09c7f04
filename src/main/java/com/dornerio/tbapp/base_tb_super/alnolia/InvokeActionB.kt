/*
 * Forwards every invoke straight to the wrapped action with no extra behavior.
 */
package com.dornerio.tbapp.base_tb_super.alnolia

private class InvokeActionB(private val action: () -> Unit) : () -> Unit {
    override fun invoke() {
        action()
    }
}
