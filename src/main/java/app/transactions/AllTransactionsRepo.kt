/*
 * Fetches a page of transactions from TransactionApi, then the EMI statuses those transactions
 * refer to, and pairs each transaction with its EMI. getTransactionDetail awaits the page, joins
 * the non-blank emiId values with commas, and requests EMIs only when that string is non-blank. It
 * hands both lists to attachEmis, which appends to a list held by the repository and returns it,
 * so each call yields all pages loaded so far.
 */
package app.transactions

import app.api2.TransactionApi
import com.dornerio.tbapp.models.valbeMexEMI.studentEMIs.EmiStatus
import com.dornerio.tbapp.models.payment.transaction.Transaction
import com.dornerio.tbapp.models.payment.transaction.TransactionWithEmi
import com.dornerio.tbapp.network.BaseRepo
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

class AllTransactionsRepo : BaseRepo() {
    private val serviceLazy = lazy {
        getRetrofit().create(TransactionApi::class.java)
    }
    private val service get() = serviceLazy.value

    // Grows with every loaded page; its size is used as the next skip.
    private val transactionsWithEmi = mutableListOf<Any>()

    /**
     * Yields the emis only when the response has success true; otherwise returns null.
     */
    suspend fun getStudentEmisDataByIds(emiIds: String): List<EmiStatus>? {
        return withContext(ioDispatcher) {
            val response = safeAsync { service.getEmisDataByIds(emiIds) }.await()
            if (response?.success == true) {
                response.data?.emis
            } else {
                null
            }
        }
    }

    /**
     * Each transaction gets the first EMI whose id equals its emiId, or null if none matches or
     * emis is null.
     */
    private fun attachEmis(transactions: List<Transaction>?, emis: List<EmiStatus>?): List<Any> {
        transactions?.forEach { transaction ->
            transactionsWithEmi.add(TransactionWithEmi(transaction, emis?.find { transaction.emiId == it.id }))
        }
        return transactionsWithEmi
    }

    suspend fun getTransactionDetail(skip: Int, transactionsProjection: String, transactionType: String): List<Any> {
        return withContext(ioDispatcher) {
            val t1 = async {
                service.getAllTransactions(
                    skip = skip,
                    projection = transactionsProjection,
                    productType = transactionType
                )
            }

            val transactionResponse = t1.await()
            val transactions = transactionResponse.data?.transactions
            val emiIds = transactions?.filter {
                !it.emiId.isNullOrBlank()
            }?.joinToString(",") { it.emiId ?: "" }

            // With no EMI ids the lookup is skipped, so the transactions are still added with a
            // null EMI.
            val emis = if (!emiIds.isNullOrBlank()) {
                getStudentEmisDataByIds(emiIds)
            } else {
                null
            }

            attachEmis(transactions, emis)
        }
    }
}
