package com.dornerio.tbapp.models.tb_super.goalpage

import androidx.annotation.Keep

/** The pay mode and payment partner a payment deeplink asked for, handed on with the product. */
@Keep
data class PaymodePartnersDeeplinkBundle(val payMode: String, val partners: String)
