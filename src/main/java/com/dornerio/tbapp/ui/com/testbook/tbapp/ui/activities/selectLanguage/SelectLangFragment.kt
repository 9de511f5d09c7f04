/*
 * Shows a list of app languages and lets the user pick one before signing up or logging in. The
 * view model drives the screen through two observed results: langResult moves the list between
 * loading, content, no-network and server-error states, and fbAppIdResult enables the continue
 * button once a Language arrives. Picking a language stores a display label in preferences,
 * applies the locale and relabels the screen's texts. Setup must run in order: the binding is
 * inflated first, observers are registered before the first fetch, and the adapter exists before
 * any list arrives.
 */
package com.dornerio.tbapp.ui.com.testbook.tbapp.ui.activities.selectLanguage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.base.utils.ToastUtils
import app.extensions.FragmentNavigator
import app.extensions.getClassName
import app.goal.state.AppPrefs
import app.language.LanguageAdapter
import app.language.SelectLangViewModel
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.analytics.FirebaseAnalytics
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.analytics.EventTracker
import com.dornerio.tbapp.analytics.RemoteConfigManager
import com.dornerio.tbapp.analytics.analytics_events.attributes.ErrorStateEventAttributes
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.base.BaseUiModule
import com.dornerio.tbapp.base.SmoothScrollLayoutManager
import com.dornerio.tbapp.base.utils.AnimationUtils2
import com.dornerio.tbapp.base.utils.MessageUtils
import com.dornerio.tbapp.base.utils.ToolbarUtils
import com.dornerio.tbapp.base.utils.safeClick
import com.dornerio.tbapp.models.events.EventSelectLanguage
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.network.RetrofitErrorUtils
import com.dornerio.tbapp.resource_module.R
import com.dornerio.tbapp.ui.R.id as UiIdResources
import com.dornerio.tbapp.ui.activities.selectLanguage.models.Language
import com.dornerio.tbapp.ui.v2.login.activity.LoginActivityV2
import ui.binding.CardListBindingBase
import de.greenrobot.event.EventBus
import retrofit2.HttpException

class SelectLangFragment : BaseFragment() {

    /**
     * Scoped to this fragment, so the adapter built in initRV and the observers share one
     * instance.
     */
    private val viewModel: SelectLangViewModel by viewModels()

    private lateinit var adapter: LanguageAdapter
    /**
     * Assigned in onCreateView; any method that reads it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: CardListBindingBase
    private lateinit var mainLayoutManager: SmoothScrollLayoutManager

    // Frame 3 of the stack trace is the caller of this method
    private fun getFileLineNo(): String {
        // Index 3 skips the runtime's two stack-trace frames and this method, so the reported frame
        // is the caller, e.g. "SelectLangFragment.postServerError():163".
        val stackTrace = Thread.currentThread().stackTrace[3]
        // Produces "ClassName.method():line" using only the simple class name after the last dot.
        return stackTrace.className.substringAfterLast(".") +
                "." + Thread.currentThread().stackTrace[3].methodName +
                "():" + Thread.currentThread().stackTrace[3].lineNumber
    }

    companion object {
        val TAG = getClassName(this)
        fun newInstance(): SelectLangFragment {
            return SelectLangFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(
            inflater,
            com.dornerio.tbapp.login.R.layout.fragment_select_lang,
            container,
            false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs here rather than in onCreateView because the observers need viewLifecycleOwner and
        // the lookups need view to be non-null.
        init()
    }


    private fun init() {
        // Observers are registered before loadLanguages so the Loading state is not missed, and
        // initRV runs before the fetch so showLanguages always finds an adapter.
        setupViews()
        initViewModelObservers()
        initRV()
        loadLanguages()
        initNetworkContainer()
    }

    /**
     * Both empty-state containers hold a child with the same retry id, so each lookup is scoped to
     * its own container; either button refetches the list.
     */
    private fun initNetworkContainer() {
        view?.findViewById<View>(UiIdResources.empty_state_no_network_container)
            ?.findViewById<TextView>(UiIdResources.retry)
            ?.setOnClickListener {
                retry()
            }
        view?.findViewById<View>(UiIdResources.empty_state_error_container)
            ?.findViewById<TextView>(UiIdResources.retry)
            ?.setOnClickListener {
                retry()
            }
    }

    private fun initRV() {
        mainLayoutManager = SmoothScrollLayoutManager(activity, RecyclerView.VERTICAL, false)
        mainLayoutManager.orientation = RecyclerView.VERTICAL
        binding.recyclerView.layoutManager = mainLayoutManager
        adapter = LanguageAdapter(viewModel)
        binding.recyclerView.adapter = adapter
    }

    /**
     * fbAppIdResult carries a Language on success, as handleLanguageSelected casts it, not an app
     * id string.
     */
    private fun initViewModelObservers() {
        // Observe Languages loading state
        viewModel.langResult.observe(viewLifecycleOwner) { result ->
            handleResult(result)
        }

        // Observe language selection state
        viewModel.fbAppIdResult.observe(viewLifecycleOwner) {
            handleLanguageResult(it)
        }
    }


    private fun loadLanguages() {
        viewModel.getLang()
    }

    /**
     * Shows only the no-network container and toasts; unlike onServerError it posts no analytics
     * event.
     */
    private fun onNetworkError(t: Throwable) {
        t.printStackTrace()
        view?.findViewById<View>(UiIdResources.empty_state_no_network_container)?.visibility =
            View.VISIBLE
        view?.findViewById<View>(UiIdResources.empty_state_error_container)?.visibility =
            View.GONE
        view?.findViewById<View>(UiIdResources.progress_bar_container)?.visibility =
            View.GONE
        AnimationUtils2.fadeInIfNotNull(view?.findViewById(UiIdResources.empty_state_no_network_container))
        ToastUtils.showToast(requireContext(), getString(R.string.network_not_found))
    }

    /**
     * Shows only the error container, toasts a message derived from the throwable, then reports it
     * through postServerError.
     */
    private fun onServerError(t: Throwable) {
        t.printStackTrace()
        view?.findViewById<View>(UiIdResources.empty_state_error_container)?.visibility =
            View.VISIBLE
        view?.findViewById<View>(UiIdResources.empty_state_no_network_container)?.visibility =
            View.GONE
        view?.findViewById<View>(UiIdResources.progress_bar_container)?.visibility =
            View.GONE
        AnimationUtils2.fadeInIfNotNull(view?.findViewById(UiIdResources.empty_state_error_container))

        val errorMessage = NetworkUtils.getErrorMessage(requireContext(), t)
        ToastUtils.showToast(requireContext(), errorMessage)
        postServerError(t)
    }

    /**
     * Error code and API are filled only for Retrofit HttpException; a missing code becomes -1 and
     * a missing API becomes an empty string, while other throwables leave both unset.
     */
    private fun postServerError(t: Throwable) {
        val eventAttr = ErrorStateEventAttributes()
        eventAttr.screen = AnalyticsTracker.getCurrentScreenName()
        eventAttr.errorMsg = NetworkUtils.getErrorMessage(context, t)
        // Called directly from this method so that frame 3 inside getFileLineNo names
        // postServerError.
        eventAttr.fileLineNo = getFileLineNo()
        eventAttr.setConstantAttributes(requireContext())
        if (t is HttpException) {
            eventAttr.errorCode = RetrofitErrorUtils.getErrorCode(t) ?: -1
            eventAttr.api = RetrofitErrorUtils.getApi(t) ?: ""
        }
        postErrorEvent(eventAttr, t)
    }


    private fun setupViews() {
        // Only warns when offline; the rest of setup still runs and the fetch will report the
        // failure.
        if (!NetworkUtils.isNetworkAvailable(context)) {
            MessageUtils.showMessage(
                context,
                "Internet Connection Not Available"
            )
        }
        val logo = RemoteConfigManager.getInstance()
            .testbookAppLogo()
        // The logo URL comes from remote config, with ic_testbook_logo passed as the fallback
        // drawable.
        ToolbarUtils.loadImage(
            requireContext(),
            binding.appLogo,
            logo,
            R.drawable.ic_testbook_logo
        )
        binding.selectLangContinueBt.safeClick {
            // Continuing is delegated to whatever EventBus subscriber handles EventSelectLanguage;
            // this fragment does not navigate itself.
            EventBus.getDefault().post(EventSelectLanguage(true))
        }
        binding.login.safeClick {
            LoginActivityV2.start2(requireContext())
        }
    }

    /**
     * Requests the Firebase app instance id off the main thread and saves it through the view
     * model only when non-empty; if the fragment has no context nothing is requested.
     */
    fun fetchAppInstanceId() {
        val handle = Thread {
            context?.let { ctx ->
                val task = FirebaseAnalytics.getInstance(ctx).appInstanceId
                // Without an executor the Task API runs this listener on the main thread;
                // exceptions from saving are caught and printed.
                task.addOnSuccessListener(
                    OnSuccessListener { id ->
                        try {
                            if (!id.isNullOrEmpty()) {
                                viewModel.saveFbAppId(id)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    })
            }
        }
        handle.start()
    }


    /**
     * getLang emits Loading again, so showLoading hides both empty states before the new result.
     */
    private fun retry() {
        loadLanguages()
    }

    /**
     * On success hideLoading runs first so the RecyclerView is visible when the list is submitted.
     */
    private fun handleResult(requestResult: RequestResult<*>) {
        when (requestResult) {
            is RequestResult.Loading<*> -> showLoading()
            is RequestResult.Success<*> -> {
                hideLoading()
                showLanguages(requestResult)
            }
            is RequestResult.Error<*> -> handleError(requestResult)
        }
    }

    /**
     * The RecyclerView is hidden here and shown again only by hideLoading, so after an error it
     * stays hidden behind the empty state.
     */
    private fun showLoading() {
        view?.findViewById<View>(UiIdResources.progress_bar_container)?.visibility =
            View.VISIBLE
        view?.findViewById<View>(UiIdResources.empty_state_no_network_container)?.visibility =
            View.GONE
        view?.findViewById<View>(UiIdResources.empty_state_error_container)?.visibility =
            View.GONE
        binding.recyclerView.visibility = View.GONE
    }

    private fun hideLoading() {
        view?.findViewById<View>(UiIdResources.progress_bar_container)?.visibility =
            View.GONE
        view?.findViewById<View>(UiIdResources.empty_state_no_network_container)?.visibility =
            View.GONE
        view?.findViewById<View>(UiIdResources.empty_state_error_container)?.visibility =
            View.GONE
        binding.recyclerView.visibility = View.VISIBLE
    }

    /**
     * Network versus server error is decided by current connectivity, not by the throwable's type.
     */
    private fun handleError(requestResult: RequestResult.Error<*>) {
        val throwable = requestResult.throwable
        if (NetworkUtils.isNetworkAvailable(requireContext())) {
            onServerError(throwable)
        } else {
            onNetworkError(throwable)
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun showLanguages(requestResult: RequestResult.Success<*>) {
        // Unchecked cast: data that is not an ArrayList throws ClassCastException here.
        val items = requestResult.data as ArrayList<Language>
        binding.contentLayout.visibility = View.VISIBLE
        // An empty list is not submitted, so the adapter keeps whatever it showed before while
        // contentLayout is still made visible.
        if (items.size > 0) {
            adapter.submitList(items)
        }
    }

    /**
     * Enabling and saving happen together, so every successful selection both unlocks the button
     * and applies the language.
     */
    private fun enableContinueButton(language: Language) {
        binding.selectLangContinueBt.isClickable = true
        binding.selectLangContinueBt.setBackgroundResource(R.drawable.bg_blue_4788f4_rounded_4dp)
        saveSelectedLanguage(language)
    }

    private fun disableContinueButton() {
        binding.selectLangContinueBt.isClickable = false
        binding.selectLangContinueBt.setBackgroundResource(R.drawable.bg_grey_d6dde3_rounded_4dp)
    }

    /**
     * Error is ignored, leaving the button in whatever state the last Loading or Success set.
     */
    private fun handleLanguageResult(requestResult: RequestResult<*>) {
        when (requestResult) {
            is RequestResult.Loading<*> -> {
                disableContinueButton()
            }
            is RequestResult.Success<*> -> {
                handleLanguageSelected(requestResult)
            }

            is RequestResult.Error<*> -> {

            }
        }
    }

    private fun handleLanguageSelected(requestResult: RequestResult.Success<*>) {
        val language = requestResult.data as Language
        enableContinueButton(language)
    }

    private fun saveSelectedLanguage(language: Language) {
        BaseUiModule.localeManager.setLanguageSelectionOpened(true)
        // The stored label is the name for English and altText for every other language.
        val altText = if (language.code == "en") {
            language.name
        } else {
            language.altText
        }
        AppPrefs.setPrefLanguage(altText)
        var langSelected = language.code
        // Code "hn" is applied as the ISO locale "hi"; all other codes pass through unchanged.
        if (language.code == "hn") {
            langSelected = "hi"
        }
        val localeManager = BaseUiModule.localeManager
        localeManager.setLanguage(requireContext(), langSelected)
        // Analytics gets the raw code, so a Hindi pick is tracked as "hn" while the locale is
        // "hi".
        EventTracker.track("user_language", language.code)
        updateTexts(langSelected)
    }

    /**
     * Sets five labels from string resources resolved for langSelected, so the text reflects the
     * chosen language immediately.
     */
    private fun updateTexts(langSelected: String) {
        binding.login.text = FragmentNavigator.getLocalizedString(
            requireActivity(),
            R.string.login,
            langSelected
        )

        binding.selectLangContinueBt.text = FragmentNavigator.getLocalizedString(
            requireActivity(),
            R.string.get_started,
            langSelected
        )

        binding.titleText.text = FragmentNavigator.getLocalizedString(
            requireActivity(),
            R.string.select_your_preferred_language,
            langSelected
        )

        binding.subtitleText.text = FragmentNavigator.getLocalizedString(
            requireActivity(),
            R.string.explore_app_for_your_exams_in_your_own_language,
            langSelected
        )

        binding.footerText.text = FragmentNavigator.getLocalizedString(
            requireActivity(),
            R.string.already_have_an_account,
            langSelected
        )
    }

}
