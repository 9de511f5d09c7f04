/*
 * Creates BasePaymentViewModel from one BasePaymentRepository and one PaymentTracker built from
 * the context, so every ViewModel this factory creates shares them.
 */
package com.dornerio.tbapp.payment

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class BasePaymentViewModelFactory(context: Context) : ViewModelProvider.NewInstanceFactory() {

    private val paymentRepo = BasePaymentRepository(context.resources)
    private val paymentPrefs = PaymentTracker(context)
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return BasePaymentViewModel(
            paymentRepo, paymentPrefs
        ) as T
    }
}
