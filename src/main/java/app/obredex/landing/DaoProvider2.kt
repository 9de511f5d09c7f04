/*
 * Supplies the test response DAO from the AppDatabase instance, throwing if either is still null.
 */
package app.obredex.landing

import app.testresponses.TestResponseDao
import com.dornerio.tbapp.database.AppDatabase

internal class DaoProvider2 : () -> TestResponseDao {
    override fun invoke() = AppDatabase.instance!!.testResponseDao!!
}
