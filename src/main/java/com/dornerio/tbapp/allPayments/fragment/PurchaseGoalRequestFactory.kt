/*
 * Builds an AlnoLiaViewModel from the bundle's goal id and the model's product id. Both ids are
 * read when the function is invoked, not when it is constructed.
 */
package com.dornerio.tbapp.allPayments.fragment

import app.obdaria.AlnoLiaViewModel
import com.dornerio.tbapp.models.payment.PurchaseGoalBundle
import com.dornerio.tbapp.models.payment.ToPurchaseModel

internal class PurchaseGoalRequestFactory(private val bundle: PurchaseGoalBundle, private val model: ToPurchaseModel) :
    () -> AlnoLiaViewModel by { AlnoLiaViewModel(bundle.goalId, model.productId) }
