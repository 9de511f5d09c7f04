/*
 * Returns the ViewModelStore of the lazily resolved owner, which initializes the Lazy on the first
 * call.
 */
package com.dornerio.tbapp.allPayments.fragment

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreResolver(private val lazyOwner: Lazy<*>) :
    () -> ViewModelStore by { (lazyOwner.value as ViewModelStoreOwner).viewModelStore }
