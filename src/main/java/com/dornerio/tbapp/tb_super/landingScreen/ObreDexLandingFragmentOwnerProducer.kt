/*
 * Adapts an untyped producer into a ViewModelStoreOwner supplier by casting whatever it returns.
 */
package com.dornerio.tbapp.tb_super.landingScreen

import androidx.lifecycle.ViewModelStoreOwner

class ObreDexLandingFragmentOwnerProducer(private val producer: Function0<Any>) :
    Function0<ViewModelStoreOwner> {
    override fun invoke(): ViewModelStoreOwner {
        // A result that is not a ViewModelStoreOwner throws ClassCastException here.
        return producer() as ViewModelStoreOwner
    }
}
