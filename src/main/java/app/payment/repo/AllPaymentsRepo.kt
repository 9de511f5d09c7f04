/*
 * Runs payment network calls and one local database lookup on ioDispatcher, so callers can use
 * them from any coroutine context. Network calls go through a Retrofit PaymentService that is
 * created on first use. The eligibility check reads from the app database's PaymentDao, also
 * obtained on first use. The order calls add device details from AppPrefs, and several calls send
 * a fixed JSON string from the companion object. Two helpers turn cached JSON arrays into maps
 * keyed by package name or wallet name.
 */
package app.payment.repo

import app.api2.PaymentService
import app.goal.state.AppPrefs
import app.testresponses.PaymentDao
import com.dornerio.tbapp.database.AppDatabase
import com.dornerio.tbapp.models.bnpl.BNPLEligibility
import com.dornerio.tbapp.models.velviRa.EMIRequestBody
import com.dornerio.tbapp.models.payment.FreeProductOrderResponse
import com.dornerio.tbapp.models.payment.PaymentPartnerInfoResponse
import com.dornerio.tbapp.models.payment.PaymentStatusResponse
import com.dornerio.tbapp.models.payment.ProductOrderResponse
import com.dornerio.tbapp.models.payment.ValidateUPIResponse
import com.dornerio.tbapp.models.payment.instalment.EMICreateResponse
import com.dornerio.tbapp.models.payment.juspay.CardMetaResponse
import com.dornerio.tbapp.models.payment.juspay.JusPayAuthResponse
import com.dornerio.tbapp.models.payment.upi.AvailableUPIApp
import com.dornerio.tbapp.models.payment.wallet.WalletStatus
import com.dornerio.tbapp.models.tb_super.PostLeadBody
import com.dornerio.tbapp.network.BaseRepo
import kotlinx.coroutines.withContext
import org.json.JSONArray

class AllPaymentsRepo : BaseRepo() {

    /**
     * Both the database instance and its paymentDao are force-unwrapped, so the first
     * getBNPLEligibility call throws if either is null.
     */
    private val dao: PaymentDao by lazy {
        AppDatabase.instance!!.paymentDao!!
    }

    /**
     * retrofit comes from BaseRepo, and the proxy is built once and then reused.
     */
    private val service by lazy {
        retrofit.create(PaymentService::class.java)
    }

    suspend fun createEMIBeforePayment(body: EMIRequestBody): EMICreateResponse {
        return withContext(ioDispatcher) {
            service.createEmi(body)
        }
    }

    suspend fun createFreeProductOrder(
        itemId: String, itemType: String, parentId: String, quantity: Int?, liveClassId: String?
    ): FreeProductOrderResponse = withContext(ioDispatcher) {
        // The arguments are positional and must follow logFreePaymentOrder's parameter order. The
        // constant "7" and true are sent with every free order, together with the stored IP
        // address and advertising ID.
        service.logFreePaymentOrder(
            itemId,
            itemType,
            parentId,
            "7",
            AppPrefs.getIpAddress(),
            AppPrefs.getGoogleAdvertisingId(),
            true,
            quantity,
            liveClassId
        )
    }

    suspend fun createProductOrder(
        itemId: String,
        itemType: String,
        parentId: String,
        sid: String,
        type: String,
        coupon: String,
        reqAmount: String,
        productIds: ArrayList<String>,
        quantity: Int?,
        liveClassId: String?,
        fetchQuote: Boolean
    ): ProductOrderResponse = withContext(ioDispatcher) {
        // productIds is joined into one string, so ["a","b"] becomes "a,b" and an empty list
        // becomes "". The same constants and device details are sent as in the free order.
        service.logPaymentOrder(
            itemId,
            itemType,
            parentId,
            "7",
            AppPrefs.getIpAddress(),
            AppPrefs.getGoogleAdvertisingId(),
            true,
            sid,
            type,
            coupon,
            reqAmount,
            productIds.joinToString(","),
            orderFields,
            quantity,
            liveClassId,
            fetchQuote
        )
    }


    /**
     * This reads local storage, not the network, and the result can be null, which callers must
     * handle.
     */
    suspend fun getBNPLEligibility(courseId: String): BNPLEligibility? = withContext(ioDispatcher) {
        dao.getBNPLEligibility(courseId)
    }

    suspend fun getCardDetails(token: String): CardMetaResponse =
        withContext(ioDispatcher) {
            service.getCardDetails(token, cardFields)
        }

    suspend fun getJusPayAuthDetails(): JusPayAuthResponse = withContext(ioDispatcher) {
        service.getJusPayAuthDetails()
    }

    suspend fun getPaymentPartnerInfo(
        itemId: String,
        itemType: String,
        parentId: String,
        action: String,
        curPaytType: String,
        selectedSid: String,
        fetchQuote: Boolean,
    ): PaymentPartnerInfoResponse = withContext(ioDispatcher) {
        service.getPartnerInfo(
            itemId,
            itemType,
            parentId,
            action,
            curPaytType,
            selectedSid,
            fetchQuote
        )
    }

    /**
     * Each element needs string packageName and appName fields, or a JSONException ends the whole
     * parse. A repeated packageName overwrites the earlier entry, and an empty array gives an
     * empty map.
     */
    suspend fun parseAvailableUPIAppList(upiApps: JSONArray) =
        withContext(ioDispatcher) {
            val upiAppsList = hashMapOf<String, AvailableUPIApp>()
            for (i in 0 until upiApps.length()) {
                val obj = upiApps.getJSONObject(i)
                val upiApp = AvailableUPIApp(obj.getString("packageName"), obj.getString("appName"))
                upiAppsList[upiApp.packageName] = upiApp
            }
            upiAppsList
        }

    suspend fun parseWalletStatusList(cachedWallets: JSONArray) =
        withContext(ioDispatcher) {
            val walletStatusList = hashMapOf<String, WalletStatus>()
            for (i in 0 until cachedWallets.length()) {
                val obj = cachedWallets.getJSONObject(i)
                // get throws if currentBalance is missing. Fractions are truncated, so 12.9
                // becomes 12. Blank strings and unlisted types give 0, while a non-numeric string
                // such as "abc" throws NumberFormatException.
                val currentBalance = when (val balance = obj.get("currentBalance")) {
                    is Int -> balance
                    is String -> if (balance.isNotBlank()) balance.toInt() else 0
                    is Float -> balance.toInt()
                    is Double -> balance.toInt()
                    is Long -> balance.toInt()
                    else -> 0
                }
                val walletStatus = WalletStatus(
                    obj.getString("wallet"),
                    obj.getString("token"),
                    obj.getBoolean("linked"),
                    currentBalance,
                    obj.getString("id")
                )
                // The map is keyed by wallet name, so a repeated wallet keeps only its last entry.
                walletStatusList[walletStatus.wallet] = walletStatus
            }
            walletStatusList
        }

    suspend fun postPaymentPartnerSelectedLead(
        itemId: String,
        itemType: String,
        parentId: String,
        action: String
    ) {
        // The createLead result is not used, and the function returns Unit.
        withContext(ioDispatcher) {
            service.createLead(
                PostLeadBody().apply {
                    this.action = action
                    this.prodId = itemId
                    this.parentId = parentId
                    this.prodType = itemType
                    // type is "goal" only when parentId is non-empty; otherwise it is an empty
                    // string.
                    this.type = if (parentId.isEmpty()) "" else "goal"
                }
            )
        }
    }

    suspend fun postPaymentStatus(
        itemId: String,
        itemType: String,
        parentId: String
    ): PaymentStatusResponse =
        withContext(ioDispatcher) {
            // statusFields is sent with every status call.
            service.postJusPayStatus(itemId, itemType, parentId, statusFields)
        }


    suspend fun validateUPI(upiId: String): ValidateUPIResponse = withContext(ioDispatcher) {
        service.validateUpi(upiId, validateUpiFields)
    }


    /**
     * Each string is sent unchanged with one service call: cardFields with getCardDetails,
     * orderFields with logPaymentOrder, statusFields with postJusPayStatus and validateUpiFields
     * with validateUpi.
     */
    companion object {

        private const val cardFields = "{\"bank\":1,\"brand\":1,\"country\":1,\"id\":1,\"type\":1,\"img\":1}"

        private const val orderFields =
            "{\"id\":1,\"order_id\":1,\"customer_id\":1,\"sid\":1,\"currency\":1,\"amount\":1,\"payment_links\":1,\"deep_link\":1,\"juspay\":{\"client_auth_token_expiry\":1,\"client_auth_token\":1},\"upi_mandate\":1,\"error_code\":1}"

        private const val statusFields = "{\"status\":1,\"transaction\":1,\"firsttimepaid\":1}"

        private const val validateUpiFields = "{\"vpa\":1,\"status\":1,\"customer_name\":1}"
    }

}
