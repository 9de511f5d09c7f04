package app.goal.state

import android.content.Context
import android.content.SharedPreferences

/** The ids of the tests the student saved, kept in a private preferences file. */
object SavedTestStore {
    private const val PREFS_NAME = "saved_tests"
    private const val KEY_IDS = "saved_test_ids"
    private var prefs: SharedPreferences? = null

    fun init(context: Context) {
        prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
    }

    /** Null until init has run. */
    fun getSavedTests(): List<String>? = prefs?.getStringSet(KEY_IDS, emptySet())?.toList()

    fun isSaved(testId: String?): Boolean = testId != null && getSavedTests()?.contains(testId) == true

    fun clear() {
        prefs?.edit()?.remove(KEY_IDS)?.apply()
    }
}
