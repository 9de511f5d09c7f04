package paymode

import com.dornerio.tbapp.models.tb_super.ObreDexLanding.ComponentClickedData

/**
 * The pay mode string the subscription sheet takes ("pay_mode" argument) for a clicked component:
 * "payIn3" (the plan name of the partners that split the price in three) or "" for the plain
 * payment.
 */
object PaymentModeHelper {
    const val PAY_IN_3 = "payIn3"

    fun getPayMode(payModeType: ComponentClickedData.PayModeType): String =
        when (payModeType) {
            ComponentClickedData.PayModeType.PAY_IN_3 -> PAY_IN_3
            ComponentClickedData.PayModeType.NA -> ""
        }
}
