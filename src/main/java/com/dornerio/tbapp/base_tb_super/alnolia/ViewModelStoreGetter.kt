/*
 * Defers getting the ViewModelStoreOwner by calling the supplied provider on each invoke.
 */
package com.dornerio.tbapp.base_tb_super.alnolia

import androidx.lifecycle.ViewModelStoreOwner

private class ViewModelStoreGetter(private val provider: () -> ViewModelStoreOwner) :
    () -> ViewModelStoreOwner {
    override fun invoke() = provider()
}
