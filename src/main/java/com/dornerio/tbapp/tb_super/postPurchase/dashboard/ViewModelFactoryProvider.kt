/*
 * Singleton supplier that returns a newly constructed ChatViewModelFactory each time it is
 * invoked.
 */
package com.dornerio.tbapp.tb_super.postPurchase.dashboard

import androidx.lifecycle.ViewModelProvider
import app.masterclass.landing2.ChatViewModelFactory

internal object ViewModelFactoryProvider : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory = ChatViewModelFactory()
}
