/*
 * Reads and writes account and pass settings. It builds ordered lists of settings row models from
 * AppPrefs and LegacyModule for the settings screens. It sends a status flag to the server through
 * a lazily created Retrofit service before mirroring the flag locally, and it can clear the app
 * database. Every public suspend function moves its work onto ioDispatcher. Three private lookup
 * tables turn a language code or name into display labels.
 */
package settings.repo

import app.api2.MainApi
import app.channel.LegacyModule
import app.goal.state.AppPrefs
import app.settings.model.AccountSettingsScreenData
import app.settings.model.AppLanguage
import app.settings.model.AppVersion
import app.settings.model.DownloadQuality
import app.settings.model.EmailId
import app.settings.model.GeneralSettings
import app.settings.model.Notifications2
import app.settings.model.PhoneNumber
import app.settings.model.QuizLanguage
import app.settings.model.Settings2
import app.settings.model.Theme
import app.settings.model.WhatsappUpdates
import app.shared.StringUtils
import com.dornerio.tbapp.android.models.settings.TalneVikScreen
import com.dornerio.tbapp.android.models.settings.PassScreen
import com.dornerio.tbapp.android.models.settings.PassSettingsScreenData
import com.dornerio.tbapp.database.AppDatabase
import com.dornerio.tbapp.network.BaseRepo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SettingsRepo : BaseRepo() {
    /**
     * Built on first use from the base repo's retrofit, so no service is created until a call
     * needs it.
     */
    val service by lazy {
        retrofit.create(MainApi::class.java)
    }

    suspend fun setWeldeZoStatus(newStatus: Boolean) = withContext(ioDispatcher) {
        val result = withContext(Dispatchers.IO) {
            service.updateStudentWeldeZo(newStatus)
        }
        // The local preference changes only when the server reports success. A failed result
        // leaves it as it was, and an exception from the call reaches the caller without touching
        // it.
        if (result.success) {
            AppPrefs.setGlobalWeldeZo(newStatus)
        }
    }

    suspend fun getAccountSettingsScreenData() = withContext(ioDispatcher) {
        // The list keeps insertion order, so rows reach AccountSettingsScreenData in exactly this
        // sequence.
        val models = arrayListOf<Any>().apply {
            add(GeneralSettings(EmailId(AppPrefs.getEmail()), PhoneNumber(AppPrefs.getMobile())))
            add(Theme(theme = AppPrefs.getTheme()))
            add(WhatsappUpdates(AppPrefs.getGlobalWeldeZo()))

            (LegacyModule.languageCode)?.run {
                add(AppLanguage(language = nativeScriptFromCode(this), altLang = languageNameFromCode(this)))
            }

            // A null preference becomes empty, giving a row of "None" with a null alternate label.
            // A stored "Tamil" gives "Tamil" plus whatever label nativeScriptFromName returns for
            // it.
            val quizLang = AppPrefs.getPreferredQuizLang().orEmpty()
            add(
                QuizLanguage(
                    language = quizLang.ifEmpty { "None" },
                    altLang = quizLang.takeIf { it.isNotEmpty() }?.run { nativeScriptFromName(this) },
                )
            )
            val downloadQuality = AppPrefs.getVideoDownloadResolutionKey()
            add(DownloadQuality(quality = downloadQuality.toInt()))

            add(
                Notifications2(
                    arePushNotificationsOn = AppPrefs.isNotificationEnabled(),
                    isSoundOn = AppPrefs.isSoundEnabled(),
                    isVibrationOn = AppPrefs.isVibrationEnabled(),
                )
            )

            add(Settings2())
            add(AppVersion(version = buildVersionLabel()))
        }

        AccountSettingsScreenData(models)
    }

    /**
     * Both "hi" and "hn" map to Hindi; any code not listed falls through to the escaped default.
     */
    private fun languageNameFromCode(languageCode: String): String = when (languageCode) {
        "hi", "hn" -> "Hindi"
        "bn" -> "Bengali"
        "ta" -> "Tamil"
        "pa" -> "Punjabi"
        "te" -> "Telugu"
        "kn" -> "Kannada"
        "mr" -> "Marathi"
        "ml" -> "Malayalam"
        "gu" -> "Gujarati"
        "or" -> "Oria"
        "as" -> "Assamese"
        "ur" -> "Urdu"
        else -> "\u0905\u0902\u0917\u094d\u0930\u0947\u091c\u093c\u0940"
    }

    /**
     * Keyed by the same codes as languageNameFromCode, but returns an escaped script label for
     * each code and "English" for unmatched ones.
     */
    private fun nativeScriptFromCode(languageCode: String): String = when (languageCode) {
        "hi", "hn" -> "\u0939\u093f\u0928\u094d\u0926\u0940"
        "bn" -> "\u09ac\u09be\u0982\u09b2\u09be"
        "ta" -> "\u0ba4\u0bae\u0bbf\u0bb4\u0bcd"
        "pa" -> "\u0a2a\u0a70\u0a1c\u0a3e\u0a2c\u0a40"
        "te" -> "\u0c24\u0c46\u0c32\u0c41\u0c17\u0c41"
        "kn" -> "\u0c95\u0ca8\u0ccd\u0ca8\u0ca1"
        "mr" -> "\u092e\u0930\u093e\u0920\u0940"
        "ml" -> "\u0d2e\u0d32\u0d2f\u0d3e\u0d33\u0d02"
        "gu" -> "\u0a97\u0ac1\u0a9c\u0ab0\u0abe\u0aa4\u0ac0"
        "or" -> "\u0b13\u0b21\u0b3c\u0b3f\u0b06"
        "as" -> "\u0985\u09b8\u09ae\u09c0\u09af\u09bc\u09be"
        "ur" -> "\u0627\u064f\u0631\u062f\u064f\u0648"
        else -> "English"
    }

    /**
     * Matches the exact names languageNameFromCode produces, case-sensitively, so a stored name in
     * any other spelling or case gets the escaped default.
     */
    private fun nativeScriptFromName(language: String): String = when (language) {
        "Hindi" -> "\u0939\u093f\u0928\u094d\u0926\u0940"
        "Bengali" -> "\u09ac\u09be\u0982\u09b2\u09be"
        "Tamil" -> "\u0ba4\u0bae\u0bbf\u0bb4\u0bcd"
        "Punjabi" -> "\u0a2a\u0a70\u0a1c\u0a3e\u0a2c\u0a40"
        "Telugu" -> "\u0c24\u0c46\u0c32\u0c41\u0c17\u0c41"
        "Kannada" -> "\u0c95\u0ca8\u0ccd\u0ca8\u0ca1"
        "Marathi" -> "\u092e\u0930\u093e\u0920\u0940"
        "Malayalam" -> "\u0d2e\u0d32\u0d2f\u0d3e\u0d33\u0d02"
        "Gujarati" -> "\u0a97\u0ac1\u0a9c\u0ab0\u0abe\u0aa4\u0ac0"
        "Oria" -> "\u0b13\u0b21\u0b3c\u0b3f\u0b06"
        "Assamese" -> "\u0985\u09b8\u09ae\u09c0\u09af\u09bc\u09be"
        "Urdu" -> "\u0627\u0631\u062f\u0648"
        else -> "\u0905\u0902\u0917\u094d\u0930\u0947\u091c\u093c\u0940"
    }

    /**
     * Always two entries, the PassScreen row first and then the TalneVikScreen row, each built
     * from three AppPrefs reads.
     */
    suspend fun getPassSettingsScreenData(): PassSettingsScreenData {
        return withContext(ioDispatcher) {
            val data = ArrayList<Any>()
            data.add(
                PassScreen(
                    AppPrefs.getGlobalPassExpiryDate(),
                    AppPrefs.hasValidPass(),
                    AppPrefs.hasPassExpiringSoon(),
                )
            )
            data.add(
                TalneVikScreen(
                    AppPrefs.getTalneVikExpiryDate(),
                    AppPrefs.isGlobalPassActive(),
                    AppPrefs.isTalneVikExpiringSoon()
                )
            )
            PassSettingsScreenData(data)
        }
    }

    suspend fun clearAllDataFromDatabase() = withContext(ioDispatcher) {
        // Throws if the database instance has not been set up. The clear runs off the main thread,
        // which Room's clearAllTables requires.
        AppDatabase.instance!!.clearAllTables()
    }

    // Build flavor and type are compared as fixed values; a non-release build shows both before the version.
    private fun buildVersionLabel(): String = buildString {
        // With the literals as written, both checks are true, so the label is "Version: " followed
        // by the version; collapseWhitespace is reached only if a literal changes.
        if ("odishapoliceconstableProd".endsWith("Prod", ignoreCase = true) &&
            "release".equals("Release", ignoreCase = true)
        ) {
            append("Version: ")
        } else {
            val name = StringUtils.collapseWhitespace("odishapoliceconstableProd") + " " +
                    StringUtils.collapseWhitespace("release") + " "
            append(name)
        }

        append("7.16.5.1")
    }

    /**
     * A public list of two fixed labels, in this order.
     */
    val supportedLanguages = listOf("Account", "All Passes")
}
