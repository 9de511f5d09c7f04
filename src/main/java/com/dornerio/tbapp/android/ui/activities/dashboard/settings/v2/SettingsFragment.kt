/*
 * Hosts the settings screen as a Compose fragment: it loads tab titles from a shared
 * SettingsViewModel and shows them as a tab row over a horizontal pager of account and pass
 * settings. Most actions go the other way: the view model raises boolean or pair LiveData flags,
 * and the observers registered in onViewCreated act on them (open an activity or sheet, toast,
 * track analytics, sign out), then write the flag back to false. All three view models are scoped
 * to the activity, so other fragments in it can raise the same flags. Sign-out has two paths, one
 * from the view model's prompt flag and one from a selected domain.
 */
package com.dornerio.tbapp.android.ui.activities.dashboard.settings.v2

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Vibrator
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Tab
import androidx.compose.material.TabRow
import androidx.compose.material.Text
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.unit.dp
import androidx.fragment.app.activityViewModels
import app.settings.account.AccountSettingsScreen
import app.analytics.events.AnalyticsEvent2
import events.ThemeChangeEvent
import events.WebEngageEvent
import com.dornerio.tbapp.address.AddressDetailsActivity
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.analytics.AnalyticsModule
import com.dornerio.tbapp.analytics.RemoteConfigManager
import com.dornerio.tbapp.android.changeLanguage.ChangeLanguageActivity
import com.dornerio.tbapp.android.ui.activities.dashboard.settings.v2.bottomSheets.LogOutConfirmationBottomSheet
import com.dornerio.tbapp.base.utils.ToastUtils
import com.dornerio.tbapp.base.utils.WorkScheduler
import com.dornerio.tbapp.base_pass.combinedpass.CombinedPassActivity
import com.dornerio.tbapp.base_tb_super.BaseObreDexModule
import com.dornerio.tbapp.base_tb_super.SuperModuleHelper
import com.dornerio.tbapp.feedback.smartrating.SmartRatingDialog
import com.dornerio.tbapp.libs.AppUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.network.DomainSettings
import com.dornerio.tbapp.test.chooseLanguage.ChooseLanguageBottomSheetFragment
import com.dornerio.tbapp.ui.R
import com.dornerio.tbapp.ui.com.testbook.tbapp.ui.runtimeflavor.APIListSheetFragment
import com.dornerio.testapp.mobileverification.MobileVerificationUtil
import com.dornerio.ui_kit.base.BaseComposeFragment
import app.domain.DomainViewModel
import app.shared.FlavorData
import io.intercom.android.sdk.Intercom
import kotlinx.coroutines.launch
import navigation.NavigationHelper
import app.dashboard.passsettings.PassSettingsScreen
import app.goal.state.AppPrefs
import app.goal.state.SessionCleaner
import settings.viewmodel.SettingsViewModel
import galralin.TestAttemptSharedViewModel
import theme.tabTextStyle
import theme.tabUnselectedColor
import api2.VolleyModule

class SettingsFragment : BaseComposeFragment() {

    companion object {}

    /**
     * Counts qualifying calls to handleAdminTap. It lives on the fragment instance, so it starts
     * again at 0 whenever the fragment is recreated.
     */
    private var tapCount = 0

    /**
     * activityViewModels returns instances owned by the host activity, so their state and flags
     * are shared with other fragments there and outlive this fragment's view.
     */
    private val settingsViewModel: SettingsViewModel by activityViewModels()
    private val tabViewModel: TestAttemptSharedViewModel by activityViewModels()
    private val logoutViewModel: DomainViewModel by activityViewModels()

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including returns from activities launched by the observers below,
        // so pass settings are reloaded each time.
        settingsViewModel.loadAllPassSettings()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Clearing first drops items added by the activity or other fragments, so only the items
        // from R.menu.setting remain.
        menu.clear()
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.setting, menu)
        val rateUsItem = menu.findItem(R.id.action_rateus_setting)
        // The rate-us entry is hidden once feedback has been submitted. The check runs again
        // whenever the menu is rebuilt.
        rateUsItem.isVisible = !SmartRatingDialog.isFeedbackSubmitted
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Only the confirmation sheet is shown here; no sign-out steps run in this method.
            R.id.logout -> {
                val bottomSheet = LogOutConfirmationBottomSheet()
                bottomSheet.show(childFragmentManager, "LogOutConfirmationBottomSheet")
            }
            R.id.action_rateus_setting -> {
                // With no context, because the fragment is detached, the click does nothing.
                context?.let {
                    SmartRatingDialog.showIfEligible(it, childFragmentManager, true, null)
                }
            }
        }
        // Every item returns super's result, including the two handled above.
        return super.onOptionsItemSelected(item)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Needed so that onCreateOptionsMenu and onOptionsItemSelected are invoked for this
        // fragment.
        setHasOptionsMenu(true)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The observers use viewLifecycleOwner, so they stop when the view is destroyed and are
        // registered again in the next onViewCreated.
        initViewModelObservers()
    }

    private fun initViewModelObservers() {
        // Each flag observer acts only on true and then writes false back. LiveData replays its
        // latest value to a new observer, so without the reset a recreated view would repeat the
        // action. The reset re-notifies this observer with false, which the if ignores.
        settingsViewModel.settingsVisible.observe(viewLifecycleOwner) { isVisible ->
            if (isVisible) {
                MobileVerificationUtil.showDialogWithOptions(requireContext(), lifecycle, "Account Settings", false, false, true)
                settingsViewModel.settingsVisible.value = false
            }
        }

        settingsViewModel.notificationsCleared.observe(viewLifecycleOwner) { isVisible ->
            if (isVisible) {
                val settingsActivity = Intent(activity, ChangeLanguageActivity::class.java)
                startActivity(settingsActivity)
                settingsViewModel.notificationsCleared.value = false
            }
        }

        settingsViewModel.tablesCleared.observe(viewLifecycleOwner) { isVisible ->
            if (isVisible) {
                val bundle = Bundle()
                // The bundle holds the remote-config language list and the screen name.
                // SelectedLanguage is added only when a preferred quiz language is stored, so an
                // empty preference leaves that key out.
                bundle.putStringArrayList("LanguageInfo", RemoteConfigManager.getInstance().preferredQuizLanguages())
                bundle.putString("ScreenName", "AccountSettings")
                if (AppPrefs.getPreferredQuizLanguage().isNotEmpty())
                    bundle.putString("SelectedLanguage", AppPrefs.getPreferredQuizLanguage())
                val bottomSheet = ChooseLanguageBottomSheetFragment.newInstance(bundle)
                bottomSheet.show(childFragmentManager, "ChooseLanguageBottomSheetFragment")
                settingsViewModel.tablesCleared.value = false
            }
        }

        settingsViewModel.dataCleared.observe(viewLifecycleOwner) { isVisible ->
            if (isVisible) {
                // Each true value counts as one tap toward the threshold in handleAdminTap.
                handleAdminTap()
                settingsViewModel.dataCleared.value = false
            }
        }

        settingsViewModel.showLogOut.observe(viewLifecycleOwner) { isVisible ->
            if (isVisible) {
                // The sheet appears only if AppUtils.isSupported() is true.
                showApiListSheet()
                settingsViewModel.showLogOut.value = false
            }
        }

        // Pairs are (fromApi, new state). Only fromApi = true triggers the toast and the event,
        // and the reset to (false, false) keeps replays silent. Example: (true, false) shows the
        // notification label plus "Off" and tracks "NotificationOff".
        settingsViewModel.prefUpdate.observe(viewLifecycleOwner) { (fromApi, isNotificationOn) ->
            if (fromApi) {
                ToastUtils.show(requireContext(), getString(R.string.notification) + " " + if (isNotificationOn) "On" else "Off")
                AnalyticsTracker.trackEvent(
                    AnalyticsEvent2("Setting", "", "Notification" + if (!isNotificationOn) "Off" else "On", "Privacy"),
                    context
                )
                settingsViewModel.prefUpdate.value = Pair(false, false)
            }
        }

        // Same flow as notifications. Example: (true, true) shows the sound label plus "On" and
        // tracks "SoundOn".
        settingsViewModel.soundPrefUpdate.observe(viewLifecycleOwner) { (fromApi, isSoundOn) ->
            if (fromApi) {
                ToastUtils.show(requireContext(), getString(R.string.sound) + " " + if (isSoundOn) "On" else "Off")
                AnalyticsTracker.trackEvent(
                    AnalyticsEvent2("Setting", "", "Sound" + if (!isSoundOn) "Off" else "On", "Privacy"),
                    context
                )
                settingsViewModel.soundPrefUpdate.value = Pair(false, false)
            }
        }

        settingsViewModel.vibrationPrefUpdate.observe(viewLifecycleOwner) { (fromApi, isVibrationOn) ->
            if (fromApi) {
                ToastUtils.show(requireContext(), getString(R.string.vibrations) + " " + if (isVibrationOn) "On" else "Off")
                AnalyticsTracker.trackEvent(
                    AnalyticsEvent2("Setting", "", "Vibration" + if (!isVibrationOn) "Off" else "On", "Privacy"),
                    context
                )
                settingsViewModel.vibrationPrefUpdate.value = Pair(false, false)
            }
            // This check sits outside the fromApi branch, so any emission whose second value is
            // true vibrates for 200 ms, including one replayed to a new observer. The (false,
            // false) reset never vibrates.
            if (isVibrationOn) {
                (context?.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator)?.vibrate(200)
            }
        }

        // The light theme choice is tracked three ways. The web event uses the same
        // DARK_THEM_SELECTED type as the dark branch, with false as its flag instead of true.
        settingsViewModel.enableLightTheme.observe(viewLifecycleOwner) { isVisible ->
            if (isVisible) {
                AnalyticsTracker.trackEvent(AnalyticsEvent2("Setting", "", "Theme changed - Light", "Account"), context)
                AnalyticsTracker.trackEvent(
                    ThemeChangeEvent(ThemeChangeEvent.Theme.LIGHT, AnalyticsTracker.AnalyticsEventName.EVENT_THEME_CHANGE),
                    context
                )
                AnalyticsTracker.trackWebEvent(WebEngageEvent(WebEngageEvent.EventType.DARK_THEM_SELECTED, AnalyticsTracker.Provider.WEB_ENGAGE, false))
                settingsViewModel.enableLightTheme.value = false
            }
        }

        // This flag carries the dark theme choice. Its three tracking calls mirror the light
        // branch, using DARK and true.
        settingsViewModel.refreshDashboard.observe(viewLifecycleOwner) { isVisible ->
            if (isVisible) {
                AnalyticsTracker.trackEvent(AnalyticsEvent2("Setting", "", "Theme changed - Dark", "Account"), context)
                AnalyticsTracker.trackEvent(
                    ThemeChangeEvent(ThemeChangeEvent.Theme.DARK, AnalyticsTracker.AnalyticsEventName.EVENT_THEME_CHANGE),
                    context
                )
                AnalyticsTracker.trackWebEvent(WebEngageEvent(WebEngageEvent.EventType.DARK_THEM_SELECTED, AnalyticsTracker.Provider.WEB_ENGAGE, true))
                settingsViewModel.refreshDashboard.value = false
            }
        }

        // The emitted value is ignored; any language change reloads account settings.
        tabViewModel.getLangLiveData().observe(viewLifecycleOwner) { _ ->
            settingsViewModel.loadAccountSettings()
        }

        // Every emission reaches logout, including null, and logout acts only on a non-null
        // FlavorData.
        logoutViewModel.domain.observe(viewLifecycleOwner) {
            logout(it)
        }

        settingsViewModel.cacheCleared.observe(viewLifecycleOwner) { isVisible ->
            if (isVisible) {
                context?.let {
                    // cacheCleared and languageChanged both open CombinedPassActivity with
                    // "Settings" and differ only in the last argument. With no context the launch
                    // is skipped, but the flag is still reset.
                    CombinedPassActivity.launch(it, "Settings", "combined-pass")
                }
                settingsViewModel.cacheCleared.value = false
            }
        }

        settingsViewModel.languageChanged.observe(viewLifecycleOwner) { isVisible ->
            if (isVisible) {
                context?.let {
                    CombinedPassActivity.launch(it, "Settings", "combined-talnevik")
                }
                settingsViewModel.languageChanged.value = false
            }
        }

        settingsViewModel.sessionExpired.observe(viewLifecycleOwner) { isVisible ->
            if (isVisible) {
                AddressDetailsActivity.startWithEmptyGoal(requireContext())
                settingsViewModel.sessionExpired.value = false
            }
        }

        settingsViewModel.logoutPrompt.observe(viewLifecycleOwner) { isClicked ->
            if (isClicked) {
                // Sign-out from the prompt flag tracks the logout, clears the session, signs out
                // of Volley and Intercom, clears local tables and cancels scheduled workers.
                // Unlike logout(domain), it leaves domain settings and the API endpoint unchanged
                // and does not call setActive(false).
                Log.e("Event: ", "logout")
                AnalyticsTracker.trackLogout(AnalyticsTracker.Provider.WEB_ENGAGE, activity)
                activity?.let { SessionCleaner.clearAll(it) }
                context?.let { VolleyModule.setSignOut(it) }
                logoutIntercomUser()
                clearCache()
                context?.let { WorkScheduler.cancelWorkers(it) }
                settingsViewModel.logoutPrompt.value = false
            }
        }
    }

    private fun clearCache() {
        // Delegates to the view model. It is called only from the logoutPrompt path.
        settingsViewModel.clearAllTables()
    }

    private fun logoutIntercomUser() {
        // When AnalyticsModule.isEnabled is false, no Intercom call is made.
        if (AnalyticsModule.isEnabled)
            Intercom.client().logout()
    }

    private fun logout(domain: FlavorData?) {
        // A null domain does nothing. Otherwise domain settings are cleared first, and the
        // domain's API endpoint is stored only after SessionCleaner.clearAll has run.
        if (domain != null) {
            DomainSettings.clearDomainSettings()
            AnalyticsTracker.trackLogout(AnalyticsTracker.Provider.WEB_ENGAGE, activity)
            activity?.let { SessionCleaner.clearAll(it) }
            AppPrefs.setSelectedApiEndPoints(domain.apiEndPoint)
            context?.let { VolleyModule.setSignOut(it) }
            logoutIntercomUser()
            // A hard cast. The application held by BaseObreDexModule must implement
            // SuperModuleHelper, or this throws ClassCastException.
            val application = BaseObreDexModule.application as SuperModuleHelper
            application.setActive(false)
        }
    }

    private fun showApiListSheet() {
        // When AppUtils.isSupported() is false, the request is dropped without any message.
        if (AppUtils.isSupported()) {
            val apiListDialog = APIListSheetFragment.newInstance()
            apiListDialog.show(childFragmentManager, "API list")
        }
    }

    // Staff accounts open a hidden screen after six taps.
    private fun handleAdminTap() {
        // The ?. makes a null email compare as not true. Example: with a matching email, calls 1
        // to 5 only raise tapCount, call 6 starts the navigation intent and resets the count to 0,
        // and call 12 opens it again. Without a match, tapCount never changes.
        if (AppPrefs.getEmail()?.contains("@company.example") == true) {
            tapCount++
            if (tapCount == 6) {
                activity?.let {
                    startActivity(NavigationHelper.createIntent(it))
                }
                tapCount = 0
            }
        }
    }

    @Composable
    override fun SetupUI() {
        // Keyed on Unit, so the tabs load once when this content enters composition, not on every
        // recomposition.
        LaunchedEffect(Unit) {
            settingsViewModel.loadSettingsTabs()
        }
        // observeAsState yields null until the first value arrives. Null falls to the else branch,
        // which draws an empty padded Box.
        val tabsState = settingsViewModel.tabsState.observeAsState().value
        // Success data goes through as?, so data that is not a List becomes null and
        // SettingsSuccessScreen draws an empty box.
        Scaffold(scaffoldState = rememberScaffoldState()) { padding ->
            when (tabsState) {
                is RequestResult.Loading -> SettingsLoadingScreen()
                is RequestResult.Success -> SettingsSuccessScreen(tabsState.data as? List<String>)
                is RequestResult.Error -> SettingsErrorScreen(tabsState.throwable)
                else -> Box(Modifier.padding(padding))
            }
        }
    }

    @Composable
    fun SettingsErrorScreen(throwable: Throwable?) {
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            // A throwable without a message, or a null throwable, leaves the centred box blank.
            throwable?.message?.let {
                Text(it)
            }
        }
    }

    @Composable
    fun SettingsLoadingScreen() {
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            CircularProgressIndicator()
        }
    }

    @Composable
    fun SettingsSuccessScreen(viewList: List<String>?) {
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            viewList?.let { tabList ->
                SettingsViewPagerWithTabs(tabList)
            }
        }
    }

    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    fun SettingsViewPagerWithTabs(tabData: List<String>) {
        // Starts on the first tab when first composed. The highlighted tab follows currentPage, so
        // swiping the pager also moves the highlight.
        val pagerState = rememberPagerState(initialPage = 0)
        // The scope is tied to this composition, so a pending tab-click scroll is cancelled if the
        // pager leaves composition.
        val coroutineScope = rememberCoroutineScope()
        Column(modifier = Modifier.shadow(0.dp)) {
            TabRow(
                selectedTabIndex = pagerState.currentPage,
                modifier = Modifier.fillMaxWidth().shadow(0.dp),
                backgroundColor = MaterialTheme.colors.surface
            ) {
                // Each title becomes one tab, in list order. Clicking a tab animates the pager to
                // its index. The current tab's text uses onSurface and the others use
                // tabUnselectedColor.
                tabData.forEachIndexed { index, title ->
                    Tab(
                        selected = index == pagerState.currentPage,
                        onClick = {
                            coroutineScope.launch { pagerState.animateScrollToPage(index) }
                        },
                        text = {
                            Text(
                                text = title,
                                color = if (pagerState.currentPage == index) MaterialTheme.colors.onSurface else MaterialTheme.colors.tabUnselectedColor,
                                style = tabTextStyle
                            )
                        }
                    )
                }
            }
            // The page count comes from the title list. Page 0 draws account settings, page 1
            // draws pass settings, and any other index draws nothing.
            HorizontalPager(pageCount = tabData.size, state = pagerState) { page ->
                when (page) {
                    0 -> AccountSettingsScreen(settingsViewModel)
                    1 -> PassSettingsScreen(settingsViewModel)
                }
            }
        }
    }

}
