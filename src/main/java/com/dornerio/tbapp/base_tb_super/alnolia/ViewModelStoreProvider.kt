/*
 * Returns whatever ViewModelStoreOwner the wrapped provider gives, calling the provider again on
 * each invoke.
 */
package com.dornerio.tbapp.base_tb_super.alnolia

import androidx.lifecycle.ViewModelStoreOwner

private class ViewModelStoreProvider(private val provider: () -> ViewModelStoreOwner) :
    () -> ViewModelStoreOwner {
    override fun invoke() = provider()
}
