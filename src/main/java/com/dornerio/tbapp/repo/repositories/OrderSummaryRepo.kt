/*
 * Loads one order's summary and, when that summary carries an EMI id, the student's EMI schedule,
 * then turns both into a mixed list for display. getOrderDetail fetches the summary first and the
 * EMI data second, on the IO dispatcher, and hands both to buildSummaryList. That builder changes
 * the order details in place: it recomputes finalCost from the coupons, copies the EMI
 * installments into the first GST distribution and sets the bundle type, then adds the order. An
 * EMI entry is added only when installments and payments both exist, and an OrderConcern entry
 * always closes the list.
 */
package com.dornerio.tbapp.repo.repositories

import android.text.TextUtils

import app.api2.TransactionApi

import com.dornerio.tbapp.libs.AppUtils
import com.dornerio.tbapp.models.valbeMexEMI.studentEMIs.EmiPayments
import com.dornerio.tbapp.models.valbeMexEMI.studentEMIs.EmiStatus
import com.dornerio.tbapp.models.payment.valbeMexEMI.EmiDataInTransaction
import com.dornerio.tbapp.models.payment.orderSummary.OrderConcern
import com.dornerio.tbapp.models.payment.orderSummary.OrderDetails
import com.dornerio.tbapp.models.payment.orderSummary.OrderSummaryData
import com.dornerio.tbapp.network.BaseRepo

import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

import java.util.concurrent.TimeUnit

class OrderSummaryRepo : BaseRepo() {
    /**
     * The API is created on first use, so building the repo does not touch retrofit.
     */
    private val serviceLazy: kotlin.Lazy<TransactionApi> = lazy {
        retrofit.create(TransactionApi::class.java)
    }

    private fun getService(): TransactionApi {
        return serviceLazy.value
    }

    suspend fun getOrderDetail(orderId: String): List<Any> {
        return withContext(ioDispatcher) {
            val resFromApi = async { getService().getOrderSummary(orderId) }
            val orderSummaryResponse = resFromApi.await()
            // The EMI request waits for the summary because it needs the summary's emiId; with no
            // emiId it yields null, and the EMI entry is then left out.
            val resStudentEmi = safeAsync {
                val emiId = orderSummaryResponse.data.emiId
                if (emiId != null)
                    getService().getStudentEmiDataByEmiId(emiId) else null
            }
            val studentEmiData = resStudentEmi.await()
            buildSummaryList(
                orderSummaryResponse,
                studentEmiData?.data
            )
        }
    }

    private fun applyEmiInstallments(order: OrderDetails) {
        val emiInstallments = order.emiInstallments
        if (!emiInstallments.isNullOrEmpty() && order.gstData.distributions.isNotEmpty()) {
            order.gstData.distributions[0].emiInstallments = emiInstallments.toList()

        }
    }

    private fun applyCouponDiscounts(order: OrderDetails) {
        var finalCost = order.cost
        // The EMI coupon counts only when installments exist and the coupon has both a positive
        // amount and a code. For example, cost 1000 with EMI coupon 200 and coupon 900 gives -100,
        // which is clamped to 0 below.
        if (order.emiInstallments.isNullOrEmpty().not() && order.emiCoupons?.amount ?: 0.0 > 0 && !TextUtils.isEmpty(order.emiCoupons?.couponCode)) {
            finalCost -= order.emiCoupons?.amount ?: 0.0
        }
        if (order.coupons?.amount ?: 0.0 > 0 && !TextUtils.isEmpty(order.coupons?.couponCode)) {
            finalCost -= order.coupons?.amount ?: 0.0
        }

        order.finalCost = finalCost
        if (order.finalCost < 0) {
            order.finalCost = 0.0
        }
    }

    private fun buildSummaryList(
        data: OrderSummaryData,
        studentEmis: EmiStatus?
    ): List<Any> {
        val summaryList = arrayListOf<Any>()

        val orderDetails = data.data

        // The type is "book" when any bundle has that type, and empty otherwise.
        val type = orderDetails.bundles.firstOrNull {
            it.type == "book"
        }?.type?.toString() ?: ""

        applyCouponDiscounts(orderDetails)

        applyEmiInstallments(orderDetails)



        data.data.type = type
        summaryList.add(data.data)



        if (studentEmis != null && !data.data.emiInstallments.isNullOrEmpty() && ((studentEmis.payments?.isNotEmpty()) == true)) {
            val nearestDueIndex = findNearestDueIndex(studentEmis.payments ?: listOf(), studentEmis.nextDue ?: "")
            // The first installment number is treated as 1-based and becomes a 0-based index, so 3
            // gives 2; with no installment the index is -1.
            val emiId = data.data.emiInstallments?.get(0)?.toInt()?.minus(1) ?: -1
            val paymentStatus = data.data.status ?: ""
            summaryList.add(EmiDataInTransaction(studentEmis, emiId, paymentStatus, nearestDueIndex))
        }

        summaryList.add(OrderConcern(showFleshToolbar = true, bundleItemType = type))

        return summaryList
    }

    /**
     * Returns the index in [payments] whose dueOn is nearest to (in absolute days) [nextDue].
     * Returns -1 if nextDue is invalid or payments is empty.
     */
    private fun findNearestDueIndex(payments: List<EmiPayments>, nextDue: String): Int {
        val nextDueDate = AppUtils.parseServerTime(nextDue) ?: return -1
        var bestIdx = -1
        var bestDistDays = Int.MAX_VALUE
        payments.forEachIndexed { i, payment ->
            val d = AppUtils.parseServerTime(payment.dueOn) ?: return@forEachIndexed
            // Distance is counted in whole days, truncated. On a tie the earlier index is kept,
            // because only a strictly smaller distance replaces it, and payments whose dueOn
            // cannot be parsed are skipped.
            val dist = TimeUnit.MILLISECONDS.toDays(Math.abs(d.time - nextDueDate.time)).toInt()
            if (dist < bestDistDays) {
                bestDistDays = dist
                bestIdx = i
            }
        }
        return bestIdx
    }

}
