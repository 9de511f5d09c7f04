package com.dornerio.tbapp.models.misc

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** What the Paytm wallet payment pays for: the transaction, the product ids, coupon and group purchase. */
@Parcelize
class TbPaymentObject(
    var transaction: String? = null,
    var products: Array<String>? = null,
    var couponCode: String? = null,
    var groupPurchaseInfo: String? = null
) : Parcelable
