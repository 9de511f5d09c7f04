/*
 * On each call, casts whatever the wrapped provider returns to ViewModelStoreOwner; a null or
 * other-typed value throws.
 */
package com.dornerio.tbapp.livechat_module.liveChat

import androidx.lifecycle.ViewModelStoreOwner

/**
 * Supplies the [ViewModelStoreOwner] produced by [provider].
 */
class ViewModelStoreOwnerProvider(private val provider: Function0<Any?>) : Function0<ViewModelStoreOwner> {
    override fun invoke(): ViewModelStoreOwner = provider.invoke() as ViewModelStoreOwner
}
