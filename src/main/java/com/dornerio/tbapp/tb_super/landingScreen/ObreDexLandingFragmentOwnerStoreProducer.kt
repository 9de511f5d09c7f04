/*
 * Returns the ViewModelStore of the lazily resolved owner, creating that owner on the first call
 * and reusing it afterwards.
 */
package com.dornerio.tbapp.tb_super.landingScreen

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ObreDexLandingFragmentOwnerStoreProducer(private val lazy: Lazy<ViewModelStoreOwner>) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return lazy.value.viewModelStore
    }
}
