/*
 * Reads and sets a student's doubt credits through StudentTargetApi on the IO dispatcher. It keeps
 * the remaining count in AppPrefs, so getLeftCredit can return it without a network call.
 */
package app.student.repo

import app.api2.StudentTargetApi
import app.goal.state.AppPrefs
import com.dornerio.tbapp.network.BaseRepo
import kotlinx.coroutines.withContext

class StudentCreditsRepository : BaseRepo() {

    private val api = retrofit.create(StudentTargetApi::class.java)

    private fun saveLeftCredit(credit: Int) {
        AppPrefs.setDoubtCreditCount(credit)
    }

    suspend fun getStudentsCredit() = withContext(ioDispatcher) {
        api.getCreditDetails()
            .also {
                // If any level of the response is missing, 0 is stored, replacing the earlier
                // cached count.
                val leftCredit = it.data?.creditDetails?.doubtAllottedInfo?.leftCredit ?: 0
                saveLeftCredit(leftCredit)
            }
    }

    suspend fun postStudentsCredit(creditType: String) = withContext(ioDispatcher) {
        api.setCreditType(creditType)
    }

    fun getLeftCredit(): Int = AppPrefs.getDoubtCreditCount()
}
