package com.dornerio.tbapp.models.payment

import androidx.annotation.Keep
import com.dornerio.tbapp.models.payment.bnpl.BNPLPartner
import com.dornerio.tbapp.models.payment.netbanking.NetbankingPartner
import com.dornerio.tbapp.models.payment.payInEMI.PayInEMIPartner
import com.dornerio.tbapp.models.payment.upi.UpiPartner
import com.dornerio.tbapp.models.payment.wallet.WalletPartner
import com.google.gson.annotations.SerializedName

/** How each payment option is paid through the gateway, by the option's ppid, per kind of option. */
@Keep
data class PaymentPartner(
    @field:SerializedName("bnpl") val bnplMap: Map<String, BNPLPartner> = emptyMap(),
    @field:SerializedName("netbanking") val netbankingMap: Map<String, NetbankingPartner> = emptyMap(),
    @field:SerializedName("payInEMI") val payInEMIMap: Map<String, PayInEMIPartner> = emptyMap(),
    @field:SerializedName("upi") val upiMap: Map<String, UpiPartner> = emptyMap(),
    @field:SerializedName("wallet") val walletMap: Map<String, WalletPartner> = emptyMap()
)
