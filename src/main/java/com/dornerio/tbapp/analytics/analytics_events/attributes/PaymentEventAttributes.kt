package com.dornerio.tbapp.analytics.analytics_events.attributes

import androidx.annotation.Keep

/** How a purchase was paid: the payment medium and, for cards, the card's type, bank and brand. */
@Keep
data class PaymentEventAttributes(
    @JvmField var paymentMedium: String = "",
    @JvmField var ppCardType: String = "",
    @JvmField var ppCardBank: String = "",
    @JvmField var ppCardBrand: String = ""
)
