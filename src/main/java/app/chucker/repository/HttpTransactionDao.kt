/*
 * Declares storage for captured HTTP transactions, pairing LiveData queries for summaries, search
 * and single records with suspending insert, clear, delete and full-list fetch; updateTransaction
 * alone is neither suspending nor observable and returns an Int.
 */
package app.chucker.repository

import androidx.lifecycle.LiveData
import com.chuckerteam.chucker.internal.data.entity.HttpTransaction
import app.chucker.entity.TransactionSummary

interface HttpTransactionDao {
    fun getTransactionSummaries(): LiveData<MutableList<TransactionSummary>>

    fun searchTransactions(searchTerm: String, filter: String): LiveData<MutableList<TransactionSummary>>

    suspend fun getAllTransactions(): MutableList<HttpTransaction>

    fun getTransactionLive(id: Long): LiveData<HttpTransaction>

    suspend fun insertTransaction(transaction: HttpTransaction): Long

    fun updateTransaction(transaction: HttpTransaction): Int

    suspend fun clearTransactions()

    suspend fun deleteTransaction(id: Long)
}
