/*
 * Returns the shared database's goal DAO on each call, throwing if either is null.
 */
package app.obredex.landing

import com.dornerio.tbapp.database.AppDatabase
import app.testresponses.GoalDao

internal object DaoProvider : () -> GoalDao {
    override fun invoke(): GoalDao = AppDatabase.instance!!.goalDao!!
}
