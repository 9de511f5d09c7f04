/*
 * Invokes the wrapped function and casts its result to ViewModelStoreOwner, throwing if it is not
 * one.
 */
package com.dornerio.tbapp.select.testbookSelect.views.fragments

import androidx.lifecycle.ViewModelStoreOwner

class OwnerStoreProvider(private val function: Function0<*>) : Function0<ViewModelStoreOwner> {
    override fun invoke() = function() as ViewModelStoreOwner
}
