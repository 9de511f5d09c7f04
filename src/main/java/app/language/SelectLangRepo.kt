/*
 * Fetches the language list over the network and trims it for the selection screen, marking the
 * default choice.
 */
package app.language

import com.dornerio.tbapp.network.BaseRepository
import com.dornerio.tbapp.ui.activities.selectLanguage.models.Language
import com.dornerio.tbapp.ui.activities.selectLanguage.models.LanguageResponse
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

class SelectLangRepo : BaseRepository() {
    private val service = retrofit.create(LanguageApi::class.java)

    private fun filterLanguages(response: LanguageResponse): List<Language> {
        val languages = mutableListOf<Language>()
        for (language in response.data.languages) {
            // Keep only languages supported by this app version
            if (7160005 >= language.versionCode) {
                // Every kept entry with code en starts selected; if the response has none, no row
                // starts selected.
                if (language.code == "en") {
                    language.isSelected = true
                }
                languages.add(language)
            }
        }
        return languages
    }

    suspend fun getLanguages(): List<Language> {
        // The request runs on ioDispatcher, and the filter runs only after its result has been
        // awaited.
        return withContext(ioDispatcher) {
            filterLanguages(async { service.getLanguages() }.await())
        }
    }
}
