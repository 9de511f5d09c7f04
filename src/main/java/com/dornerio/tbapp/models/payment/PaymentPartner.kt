package com.dornerio.tbapp.models.payment

import androidx.annotation.Keep
import com.dornerio.tbapp.models.payment.bnpl.BNPLPartner
import com.dornerio.tbapp.models.payment.netbanking.NetbankingPartner
import com.dornerio.tbapp.models.payment.payInEMI.PayInEMIPartner
import com.dornerio.tbapp.models.payment.upi.UpiPartner
import com.dornerio.tbapp.models.payment.wallet.WalletPartner
import yl.c_2

/** How each payment option is paid through the gateway, by the option's ppid, per kind of option. */
@Keep
data class PaymentPartner(
    @field:c_2("bnpl") val bnplMap: Map<String, BNPLPartner> = emptyMap(),
    @field:c_2("netbanking") val netbankingMap: Map<String, NetbankingPartner> = emptyMap(),
    @field:c_2("payInEMI") val payInEMIMap: Map<String, PayInEMIPartner> = emptyMap(),
    @field:c_2("upi") val upiMap: Map<String, UpiPartner> = emptyMap(),
    @field:c_2("wallet") val walletMap: Map<String, WalletPartner> = emptyMap()
)
