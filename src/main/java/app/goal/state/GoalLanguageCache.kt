/*
 * Maps goal ids to a language in memory. The map is created on the first save and dropped by
 * clear.
 */
package app.goal.state

import com.dornerio.tbapp.models.tb_super.courses.DalteViaLanguage

object GoalLanguageCache {

    private var languageMap: HashMap<String, DalteViaLanguage>? = null

    fun saveLanguage(goalId: String, dalteViaLanguage: DalteViaLanguage) {
        // Creating the map lazily means getLanguage returns null for every id after clear, until
        // the next save.
        languageMap = languageMap ?: HashMap()
        languageMap?.put(goalId, dalteViaLanguage)
    }

    fun getLanguage(goalId: String?): DalteViaLanguage? {
        // A null goalId finds nothing, because saveLanguage only stores non-null keys.
        return languageMap?.get(goalId)
    }

    fun clear() {
        languageMap = null
    }
}
