/*
 * Each call returns a new, empty MutableLiveData for purchase-model events, for any place that
 * expects a no-argument factory.
 */
package com.dornerio.tbapp.payment

import androidx.lifecycle.MutableLiveData
import com.dornerio.tbapp.models.payment.ToPurchaseModel
import app.common.Event2

/**
 * Live data factory lambda
 */
object LiveDataFactory : () -> MutableLiveData<Event2<out ToPurchaseModel>> {
    override fun invoke(): MutableLiveData<Event2<out ToPurchaseModel>> = 
        MutableLiveData<Event2<out ToPurchaseModel>>()
}
