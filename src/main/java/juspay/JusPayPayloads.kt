package juspay

import com.dornerio.tbapp.models.payment.card.NewCardDetails
import org.json.JSONObject
import java.util.UUID

/**
 * Builds the requests the payment page hands to the JusPay SDK: each is a fresh request id, the
 * service name and a payload naming the action and its fields.
 */
object JusPayPayloads {

    private const val SERVICE = "in.juspay.hyperapi"

    private fun request(payload: JSONObject): JSONObject = JSONObject()
        .put("requestId", UUID.randomUUID().toString())
        .put("service", SERVICE)
        .put("payload", payload)

    /** Starts a session for the customer; the SDK answers with "initiate_result". */
    fun getInitiatePayload(customerId: String?): JSONObject = request(
        JSONObject()
            .put("action", "initiate")
            .put("customerId", customerId.orEmpty())
            .put("environment", "production")
    )

    fun getRefreshWalletBalancesPayload(clientAuthToken: String): JSONObject = request(
        JSONObject()
            .put("action", "refreshWalletBalances")
            .put("clientAuthToken", clientAuthToken)
    )

    /** Asks for the UPI apps on the device; with autopay only the apps that take mandates. */
    fun getUpiAppsPayload(upiAutoPayEnabled: Boolean): JSONObject = request(
        JSONObject()
            .put("action", "upiTxn")
            .put("getAvailableApps", true)
            .put("showLoader", false)
            .put("shouldCreateMandate", upiAutoPayEnabled)
    )

    fun getCreateWalletPayload(walletName: String, clientAuthToken: String): JSONObject = request(
        JSONObject()
            .put("action", "createWallet")
            .put("walletName", walletName)
            .put("clientAuthToken", clientAuthToken)
    )

    fun getNetbankingPayload(paymentMethod: String, orderId: String, clientAuthToken: String): JSONObject = request(
        JSONObject()
            .put("action", "nbTxn")
            .put("orderId", orderId)
            .put("paymentMethod", paymentMethod)
            .put("clientAuthToken", clientAuthToken)
    )

    fun getNewCardPayload(
        cardDetails: NewCardDetails,
        orderId: String,
        clientAuthToken: String,
        cardType: String,
    ): JSONObject = request(
        JSONObject()
            .put("action", "cardTxn")
            .put("orderId", orderId)
            .put("paymentMethodType", "CARD")
            .put("cardType", cardType)
            .put("cardNumber", cardDetails.cardNumber)
            .put("cardExpMonth", cardDetails.expiryMonth)
            .put("cardExpYear", cardDetails.expiryYear)
            .put("cardSecurityCode", cardDetails.cvv)
            .put("nameOnCard", cardDetails.nameOnCard)
            .put("saveToLocker", cardDetails.saveCard)
            .put("clientAuthToken", clientAuthToken)
    )

    /** A collect request sent to the student's UPI id. */
    fun getUpiCollectPayload(
        orderId: String,
        clientAuthToken: String,
        custVpa: String,
        displayNote: String,
        shouldCreateMandate: Boolean,
    ): JSONObject = request(
        JSONObject()
            .put("action", "upiTxn")
            .put("orderId", orderId)
            .put("custVpa", custVpa)
            .put("displayNote", displayNote)
            .put("upiSdkPresent", false)
            .put("shouldCreateMandate", shouldCreateMandate)
            .put("clientAuthToken", clientAuthToken)
    )

    /** A payment handed to the chosen UPI app on the device. */
    fun getUpiIntentPayload(
        orderId: String,
        clientAuthToken: String,
        payWithApp: String,
        displayNote: String,
        shouldCreateMandate: Boolean,
    ): JSONObject = request(
        JSONObject()
            .put("action", "upiTxn")
            .put("orderId", orderId)
            .put("payWithApp", payWithApp)
            .put("displayNote", displayNote)
            .put("upiSdkPresent", true)
            .put("shouldCreateMandate", shouldCreateMandate)
            .put("clientAuthToken", clientAuthToken)
    )

    /** A debit from a linked wallet, using the wallet's token. */
    fun getWalletDirectDebitPayload(
        orderId: String,
        clientAuthToken: String,
        paymentMethod: String,
        sdkPresent: String,
        directWalletToken: String,
    ): JSONObject = request(
        JSONObject()
            .put("action", "walletTxn")
            .put("orderId", orderId)
            .put("paymentMethod", paymentMethod)
            .put("sdkPresent", sdkPresent)
            .put("directWalletToken", directWalletToken)
            .put("clientAuthToken", clientAuthToken)
    )

    /** A wallet payment completed on the wallet's own page. */
    fun getWalletRedirectPayload(paymentMethod: String, orderId: String, clientAuthToken: String): JSONObject = request(
        JSONObject()
            .put("action", "walletTxn")
            .put("orderId", orderId)
            .put("paymentMethod", paymentMethod)
            .put("clientAuthToken", clientAuthToken)
    )
}
