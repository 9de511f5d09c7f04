/*
 * Runs the wrapped action each time it is invoked and adds nothing else.
 */
package com.dornerio.tbapp.base_tb_super.alnolia

private class InvokeAction(private val action: () -> Unit) : () -> Unit {
    override fun invoke() {
        action()
    }
}
