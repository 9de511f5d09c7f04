package emi

import com.dornerio.tbapp.models.tb_super.payInEMI.EMIPaymentAlertModel

/** Receives the "pay EMI now" tap of an EMI payment alert, with the alert's EMI. */
interface EmiPaymentClickListener {
    fun onClick(emiModel: EMIPaymentAlertModel)
}
