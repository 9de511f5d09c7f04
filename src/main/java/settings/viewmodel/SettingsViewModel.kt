/*
 * Holds settings-screen state in LiveData fields that the screen observes. Most actions only set a
 * flag to true, and nothing in this class sets any flag back to false. Preference toggles write to
 * AppPrefs at once and publish a Pair of (changed, new value). Tab, account and pass-settings
 * loads run in viewModelScope and publish Loading, then Success or Error, each into its own
 * RequestResult field. Repository writes run in the same scope, and only the status write catches
 * failures.
 */
package settings.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.analytics.EventTracker
import com.dornerio.tbapp.android.models.settings.PassSettingsScreenData
import com.dornerio.tbapp.network.RequestResult
import kotlinx.coroutines.launch
import app.goal.state.AppPrefs
import settings.repo.SettingsRepo

class SettingsViewModel : ViewModel() {

    /**
     * One repository instance per view model, used by every coroutine below.
     */
    private val repository = SettingsRepo()

    /**
     * Null until its load is first called, so an observer must handle null before any
     * RequestResult arrives.
     */
    val tabsState = MutableLiveData<RequestResult<Any>?>(null)
    val accountState = MutableLiveData<RequestResult<Any>?>(null)
    val settingsVisible = MutableLiveData<Boolean>(false)
    /**
     * The first element marks that a change happened and the second is the chosen value; the
     * initial (false, false) means nothing has been set yet.
     */
    val prefUpdate = MutableLiveData<Pair<Boolean, Boolean>>(Pair(false, false))
    val soundPrefUpdate = MutableLiveData<Pair<Boolean, Boolean>>(Pair(false, false))
    val vibrationPrefUpdate = MutableLiveData<Pair<Boolean, Boolean>>(Pair(false, false))
    val cacheCleared = MutableLiveData<Boolean>(false)
    val refreshDashboard = MutableLiveData<Boolean>(false)
    val passwordChanged = MutableLiveData<Boolean>(false)
    val notificationsCleared = MutableLiveData<Boolean>(false)
    val tablesCleared = MutableLiveData<Boolean>(false)
    val dataCleared = MutableLiveData<Boolean>(false)
    val logoutPrompt = MutableLiveData<Boolean>(false)
    val profileUpdated = MutableLiveData<Boolean>(false)
    val languageChanged = MutableLiveData<Boolean>(false)
    val sessionExpired = MutableLiveData<Boolean>(false)
    val enableLightTheme = MutableLiveData<Boolean>(false)
    val accountDeleted = MutableLiveData<Boolean>(false)
    val passSettingsState = MutableLiveData<RequestResult<Any>?>(null)
    val showLogOut = MutableLiveData<Boolean>(false)

    fun markCacheCleared() {
        cacheCleared.value = true
    }

    fun markDashboardRefreshed() {
        refreshDashboard.value = true
    }

    fun markPasswordChanged() {
        passwordChanged.value = true
    }

    fun markNotificationsCleared() {
        notificationsCleared.value = true
    }

    fun markTablesCleared() {
        tablesCleared.value = true
    }

    fun markDataCleared() {
        dataCleared.value = true
    }

    fun markProfileUpdated() {
        profileUpdated.value = true
    }
    fun markLanguageChanged() {
        languageChanged.value = true
    }
    fun markAccountDeleted() {
        accountDeleted.value = true
    }

    fun showLogoutPrompt() {
        logoutPrompt.value = true
    }

    fun markSessionExpired() {
        sessionExpired.value = true
    }

    /** A tap on the version label; the screen counts these taps to open the admin options. */
    fun onVersionClicked() {
        // Goes through the same setter as a real data clear, so observers of dataCleared react to
        // a version tap as well.
        markDataCleared()
    }

    /** A long press on the version label opens the list of API hosts. */
    fun onVersionLongClicked() {
        // Sets showLogOut, which no other method here touches.
        showLogOut.value = true
    }

    /**
     * Stores the chosen theme (0 light, 1 dark) when it changes and tells the screen which one was
     * picked.
     */
    fun setTheme(theme: Int) {
        // Picking the theme already stored returns early, so no event is tracked and no flag is
        // raised.
        if (AppPrefs.getTheme() == theme) return
        AppPrefs.setTheme(theme)
        EventTracker.track("user_theme", if (theme == 1) "dark_theme" else "light_theme")
        // Dark (1) raises refreshDashboard and any other value raises enableLightTheme; for
        // example, setTheme(0) while dark is stored saves 0, tracks light_theme and sets
        // enableLightTheme.
        if (theme == 1) markDashboardRefreshed() else markThemeChanged()
        // Runs for both themes, so passwordChanged observers also fire on every theme change.
        markPasswordChanged()
    }

    fun markThemeChanged() {
        enableLightTheme.value = true
    }

    fun loadSettingsTabs() {
        viewModelScope.launch {
            try {
                // Loading is set inside the try, before the repository read, so a throw from
                // supportedLanguages replaces it with Error.
                tabsState.value = RequestResult.Loading("")
                tabsState.value = RequestResult.Success(repository.supportedLanguages)
            } catch (e: Exception) {
                tabsState.value = RequestResult.Error(e)
            }
        }
    }

    fun loadAccountSettings() {
        viewModelScope.launch {
            try {
                accountState.value = RequestResult.Loading("")
                accountState.value = RequestResult.Success(repository.getAccountSettingsScreenData())
            } catch (e: Exception) {
                accountState.value = RequestResult.Error(e)
            }
        }
    }

    /**
     * Updates the analytics push setting before the stored preference, then publishes (true,
     * optIn).
     */
    fun setPushOptIn(optIn: Boolean) {
        AnalyticsTracker.setWebEngagePushEnabled(optIn)
        AppPrefs.setNotification(optIn)
        prefUpdate.value = Pair(true, optIn)
    }

    fun setSoundEnabled(optIn: Boolean) {
        AppPrefs.setSoundEnabled(optIn)
        soundPrefUpdate.value = Pair(true, optIn)
    }

    fun setVibrationEnabled(optIn: Boolean) {
        AppPrefs.setVibrationEnabled(optIn)
        vibrationPrefUpdate.value = Pair(true, optIn)
    }

    fun setWeldeZoStatus(optIn: Boolean) {
        viewModelScope.launch {
            try {
                repository.setWeldeZoStatus(optIn)
            } catch (e: Exception) {
                // Failures are only printed, and no LiveData reflects the outcome of this write.
                e.printStackTrace()
            }
        }
    }

    fun showSettings() {
        settingsVisible.value = true
    }

    fun clearAllTables() {
        viewModelScope.launch {
            // There is no try here, so a throw from the database clear is not caught in this
            // coroutine; this method also never sets tablesCleared.
            repository.clearAllDataFromDatabase()
        }
    }

    fun loadAllPassSettings() {
        viewModelScope.launch {
            try {
                passSettingsState.value = RequestResult.Loading("")
                // The cast throws ClassCastException if the repository returns another type, and
                // the catch turns that into Error like any other failure.
                passSettingsState.value =
                    RequestResult.Success(repository.getPassSettingsScreenData() as PassSettingsScreenData)
            } catch (e: Exception) {
                e.printStackTrace()
                passSettingsState.value = RequestResult.Error(e)
            }
        }
    }
}
