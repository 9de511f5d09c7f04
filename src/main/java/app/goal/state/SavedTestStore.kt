package app.goal.state

import android.content.Context
import android.content.SharedPreferences
import com.dornerio.tbapp.models.vault.SavedTest

/** The ids of the tests the student saved, with their titles and whether they were locked, kept in a private preferences file. */
object SavedTestStore {
    private const val PREFS_NAME = "saved_tests"
    private const val KEY_IDS = "saved_test_ids"
    private const val KEY_TITLE = "saved_test_title_"
    private const val KEY_LOCKED = "saved_test_locked_"
    private var prefs: SharedPreferences? = null

    fun init(context: Context) {
        prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
    }

    /** Null until init has run. */
    fun getSavedTests(): List<String>? = prefs?.getStringSet(KEY_IDS, emptySet())?.toList()

    fun isSaved(testId: String?): Boolean = testId != null && getSavedTests()?.contains(testId) == true

    /** The title the test was saved with (its id for one saved without a title). */
    fun getTitle(testId: String): String = prefs?.getString(KEY_TITLE + testId, null) ?: testId

    /** Whether the test was locked for the student when it was saved. */
    fun isLocked(testId: String): Boolean = prefs?.getBoolean(KEY_LOCKED + testId, false) == true

    @JvmStatic
    fun getSavedTestIds(): ArrayList<String> = ArrayList(getSavedTests().orEmpty())

    @JvmStatic
    fun isTestSaved(savedTest: SavedTest?): Boolean = isSaved(savedTest?.id)

    /** A set of tests is saved under its own id. */
    @JvmStatic
    fun isTestSetSaved(setId: String?): Boolean = isSaved(setId)

    /** The saved tests are the ones kept for use offline. */
    @JvmStatic
    fun isTestOffline(testId: String?): Boolean = isSaved(testId)

    /** Adds the test to the saved ones, or with [saved] false takes it off them. */
    fun setSaved(testId: String, saved: Boolean, title: String? = null, locked: Boolean = false) {
        val ids = getSavedTests().orEmpty().toMutableSet()
        if (saved) ids.add(testId) else ids.remove(testId)
        prefs?.edit()?.putStringSet(KEY_IDS, ids)?.putString(KEY_TITLE + testId, title.takeIf { saved })
            ?.putBoolean(KEY_LOCKED + testId, saved && locked)?.apply()
    }

    fun clear() {
        prefs?.edit()?.remove(KEY_IDS)?.apply()
    }
}
