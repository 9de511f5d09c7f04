package app.testresponses

import androidx.room.Dao
import androidx.room.Query
import com.dornerio.tbapp.models.bnpl.BNPLEligibility

/** Buy-now-pay-later eligibility per partner (bnplEligibility). */
@Dao
interface PaymentDao {

    /** The stored eligibility with the partner, or null when none is stored. */
    @Query("SELECT * FROM bnplEligibility WHERE bnplName = :bnplName")
    fun getBNPLEligibility(bnplName: String): BNPLEligibility?
}
