/*
 * Declares storage for error records: a live summary list and a live single-record lookup by id,
 * plus suspending insert, clear and delete.
 */
package app.chucker.repository

import androidx.lifecycle.LiveData
import app.chucker.entity.ErrorSummary
import app.chucker.entity.FeedbackRecord

interface ErrorDao {
    fun getErrorSummaries(): LiveData<MutableList<ErrorSummary>>

    fun getErrorLive(id: Long): LiveData<FeedbackRecord>


    suspend fun insertError(transaction: FeedbackRecord): Long

    suspend fun clearErrors()

    suspend fun deleteError(id: Long)
}
