/*
 * Maps a payment medium to an integer code from its UI type and layout. Wallets with the "thumb"
 * layout and any medium that is neither wallet nor netbanking get 4, other wallets get 7, and
 * netbanking gets 3.
 */
package app.payment.instalment

import com.dornerio.tbapp.models.payment.PaymentMedium

class PaymentMediumHelper private constructor() {
    companion object {
        fun mapMediumToCode(medium: PaymentMedium): Int {
            return when {
                medium.paymentUiType == "wallet" -> {
                    when (medium.uiLayout) {
                        "thumb" -> 4
                        else -> 7
                    }
                }
                medium.paymentUiType == "netbanking" -> 3
                else -> 4
            }
        }
    }
}
