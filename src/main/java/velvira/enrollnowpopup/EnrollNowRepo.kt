/*
 * Loads a questionnaire form definition from Firebase Remote Config as JSON, parses it with Gson,
 * and records form-page visits in AppPrefs, running every call on ioDispatcher.
 */
package velvira.enrollnowpopup

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.reflect.TypeToken
import com.dornerio.tbapp.models.velviRa.EnrollNowInfo
import com.dornerio.tbapp.network.BaseRepo
import com.google.gson.GsonBuilder
import kotlinx.coroutines.withContext
import app.goal.state.AppPrefs

class EnrollNowRepo : BaseRepo() {

    companion object {
        private const val QUESTIONNAIRE_REMOTE_CONFIG_KEY = "skill_questionnaire_form"
    }

    suspend fun getQuestionnaireFormData(): EnrollNowInfo? {
        return withContext(ioDispatcher) {
            try {
                val rcString = FirebaseRemoteConfig.getInstance()
                    .getString(QUESTIONNAIRE_REMOTE_CONFIG_KEY)
                val parser = GsonBuilder().create()
                // An empty value yields null without attempting a parse.
                if (rcString.isNotEmpty()) {
                    parser.fromJson<EnrollNowInfo>(rcString, QuestionnaireTypeToken().type)
                } else {
                    null
                }
            } catch (e: Exception) {
                null
            }
        }
    }

    suspend fun setCourseFormVisitedCount() {
        withContext(ioDispatcher) {
            // Passes the fixed value 1 on every call.
            AppPrefs.setCourseFormPageVisited(1)
        }
    }

    suspend fun setGlobalFormVisitedCount() {
        withContext(ioDispatcher) {
            AppPrefs.setGlobalFormPageVisited(1)
        }
    }

    /**
     * The anonymous-style subclass captures EnrollNowInfo as the Gson target type.
     */
    private class QuestionnaireTypeToken : TypeToken<EnrollNowInfo>()

}
