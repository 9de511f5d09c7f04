/*
 * Shows a quiz's details (name, question count, marks, time), lets the user pick a test language,
 * and then starts the quiz either by button or through a three-second auto-start countdown. The
 * overview request goes to the activity-scoped shared view model, and its LiveData result drives
 * the loading, error or success layout. On success the languages offered decide whether a language
 * is set and the countdown begins. The countdown runs beside a progress bar animation; when it
 * finishes, loadStateData is called on the view model. If the screen is paused mid-countdown, the
 * remaining time is kept and the countdown resumes with it.
 */
package com.dornerio.tbapp.revampedTest.fragments.quiz

import android.content.Context.VIBRATOR_SERVICE
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.VibrationEffect
import android.os.Vibrator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import animation.ProgressBarAnimation
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.base.utils.AnimationUtils2
import com.dornerio.tbapp.base.utils.ThemeUtils
import com.dornerio.tbapp.base.utils.ToastUtils
import com.dornerio.tbapp.base.utils.setSafeClickListener
import com.dornerio.tbapp.models.tests.testQuizRevamped.QuizOverviewData
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.resource_module.R
import com.dornerio.tbapp.test.chooseLanguage.ChooseLanguageBottomSheetFragment
import app.databinding3.ProgressCardBinding
import com.dornerio.tbapp.base.utils.MessageUtils
import app.goal.state.AppPrefs
import galralin.TestAttemptSharedViewModel
import androidx.appcompat.content.res.AppCompatResources as ColorResources

/**
 * The view model comes from the activity, so the chosen language and the quiz overview are shared
 * with the test attempt's other screens rather than owned by this fragment.
 */
class QuizOverviewFragment : BaseFragment() {
    private lateinit var countDownTimer: CountDownTimer
    private lateinit var binding: ProgressCardBinding
    private lateinit var testAttemptSharedViewModel: TestAttemptSharedViewModel
    private var resumingTest: Boolean = false
    private var progressAnimation: ProgressBarAnimation? = null
    /**
     * Holds the countdown's remaining time. 3000 means no countdown is in progress; onTick lowers
     * it, and onFinish and hideAutoStart set it back to 3000.
     */
    private var countDownMillis: Long = 3000

    companion object {
        fun newInstance(): QuizOverviewFragment {
            return QuizOverviewFragment()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)

        binding = DataBindingUtil.inflate(
            inflater, com.dornerio.tbapp.test.R.layout.fragment_quiz_overview, container, false
        )
        return binding.root
    }

    override fun onResume() {
        // A CountDownTimer cannot be resumed after cancel, so a new one is built from the
        // remaining countDownMillis. A value below 3000 means onPause interrupted a running
        // countdown, so only that case restarts it.
        createCountDownTimer()
        if (countDownMillis < 3000)
            countDownTimer.start()
        super.onResume()
    }

    override fun onPause() {
        // Stops the countdown without resetting countDownMillis, which lets onResume continue from
        // where it stopped.
        countDownTimer.cancel()
        super.onPause()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
        // init must run first, because loadQuizOverview's result is delivered only through the
        // LiveData that observeViewModel has just subscribed to.
        loadQuizOverview()
    }

    private fun init() {
        initViewModel()
        observeViewModel()
        initNetworkContainer()
        createCountDownTimer()
    }

    private fun initNetworkContainer() {
        binding.noNetworkState.retry.setSafeClickListener { retry() }
        binding.errorState.retry.setSafeClickListener { retry() }
    }

    private fun initViewModel() {
        testAttemptSharedViewModel = ViewModelProvider(requireActivity()).get(
            TestAttemptSharedViewModel::class.java
        )
    }

    /**
     * The resumingTest parameter is unused here; onTick reads the field of the same name, which
     * showSuccess sets before calling this.
     */
    private fun startAutoStart(resumingTest: Boolean) {
        binding.progressBar.visibility = View.VISIBLE
        countDownTimer.start()
        binding.autoStartTv.visibility = View.VISIBLE
        binding.cancelAutoStart.visibility = View.VISIBLE
        binding.startQuizMb.visibility = View.INVISIBLE
        binding.autoStartTv.setSafeClickListener { }
        progressAnimation = ProgressBarAnimation(binding.progressBar, 0F, 100F)
        // The bar animates over 4000 ms while the timer created in createCountDownTimer runs for
        // at most 3000 ms, so loadStateData can fire before the bar fills.
        progressAnimation?.setDuration(4000)
        binding.progressBar.startAnimation(progressAnimation)
    }

    /**
     * This is called on every successful overview load, and each call replaces the three click
     * listeners.
     */
    private fun setupLanguageSelection(testLanguages: List<String>) {
        binding.selectLanguageCv.setSafeClickListener {
            val bundle = Bundle()
            bundle.putStringArrayList(
                "LanguageInfo",
                testLanguages as ArrayList<String>
            )
            bundle.putString(
                "SelectedLanguage",
                testAttemptSharedViewModel.getTestTypeLabel()
            )
            bundle.putBoolean("HideNavigation", false)
            bundle.putBoolean("preferred_lang", true)
            val chooseLanguageBottomSheetFragment =
                ChooseLanguageBottomSheetFragment.newInstance(bundle)
            chooseLanguageBottomSheetFragment.show(
                childFragmentManager,
                "ChooseLanguageBottomSheetFragment"
            )
            // Opening the language sheet cancels any running auto-start, so the quiz does not
            // begin while the user is still choosing.
            hideAutoStart()
        }
        binding.startQuizMb.setSafeClickListener {
            // The quiz may start only if a language is already set or at most one language is
            // offered. For example, with two languages and none chosen, the phone vibrates and a
            // toast asks the user to pick one.
            if (testAttemptSharedViewModel.getLanguageLiveData().value.isNullOrBlank()
                && testLanguages.size > 1
            ) {
                val vibrator =
                    requireContext().getSystemService(VIBRATOR_SERVICE) as Vibrator
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // Vibrate for 500 milliseconds
                    vibrator.vibrate(VibrationEffect.createOneShot(500, -1))
                } else vibrator.vibrate(500)

                ToastUtils.showToast(
                    requireContext(),
                    getString(R.string.pls_choose_lang)
                )
            } else
                testAttemptSharedViewModel.loadStateData(
                    "source_quiz_overview_fragment"
                )
        }
        binding.cancelAutoStart.setSafeClickListener { hideAutoStart() }
    }

    private fun createCountDownTimer() {
        // Ticks every 1000 ms for countDownMillis milliseconds, which is 3000 on a fresh start or
        // the leftover time after a pause.
        countDownTimer = object : CountDownTimer(countDownMillis, 1000) {
            override fun onFinish() {
                // Reset before starting the quiz, so a later onResume does not treat the finished
                // countdown as interrupted.
                countDownMillis = 3000
                testAttemptSharedViewModel.loadStateData(
                    "source_quiz_overview_fragment"
                )
            }

            override fun onTick(millisUntilFinished: Long) {
                // Saving the remaining time on every tick gives onResume what it needs to rebuild
                // the timer after a pause.
                countDownMillis = millisUntilFinished
                if (resumingTest)
                    // The shown number rounds up to whole seconds. For example, 2400 ms left gives
                    // 2400/1000 + 1 = 3, and 900 ms left gives 0 + 1 = 1.
                    binding.autoStartTv.text =
                        "Resuming Quiz in " + (millisUntilFinished / 1000 + 1).toString()
                else
                    binding.autoStartTv.text =
                        "Starting Quiz in " + (millisUntilFinished / 1000 + 1).toString()
            }
        }
    }

    private fun loadQuizOverview() {
        testAttemptSharedViewModel.loadQuizOverview()
    }

    private fun observeViewModel() {
        // Observing with viewLifecycleOwner stops delivery when the view is destroyed, so the
        // binding is only touched while a view exists.
        testAttemptSharedViewModel.getQuizOverviewLiveData()
            .observe(viewLifecycleOwner, Observer { result ->
                handleResult(result)
            })
        // Fires whenever a language is set, whether here, from the stored preference, or
        // presumably from the bottom sheet through the shared view model. It recolours the start
        // button and shows the language in the footer.
        testAttemptSharedViewModel.getLanguageLiveData()
            .observe(viewLifecycleOwner, Observer {
                binding.startQuizMb.backgroundTintList =
                    ColorResources.getColorStateList(
                        requireContext(),
                        ThemeUtils.getThemeResourceId(requireContext(), R.attr.blue60)
                    )
                binding.footerText.text = it
            })
    }

    private fun handleResult(result: RequestResult<*>) {
        when (result) {
            is RequestResult.Loading<*> -> onLoading()
            is RequestResult.Success<*> -> showSuccess(result)
            is RequestResult.Error<*> -> handleError(result)
        }
    }

    private fun handleError(error: RequestResult.Error<*>) {
        val e = error.throwable
        // The same Error result is shown as a no-network state or a server error, depending on
        // connectivity at the moment it arrives.
        if (NetworkUtils.isInternetAvailable(requireContext())) onServerError(e)
        else onNetworkError(e)
    }

    private fun retry() {
        // Only re-requests the overview; the new Loading, Success or Error result comes back
        // through the observer set in observeViewModel.
        loadQuizOverview()
    }

    private fun onLoading() {
        showLoading()
    }

    private fun showLoading() {
        binding.qualifierInclude.root.visibility = View.VISIBLE
        binding.noNetworkState.root.visibility = View.GONE
        binding.errorState.root.visibility = View.GONE
    }

    private fun showSuccess(result: RequestResult.Success<*>) {
        val response = result.data as QuizOverviewData
        binding.badgeIcon.visibility = View.VISIBLE
        if (response.isLive)
            binding.infoLayout.visibility = View.VISIBLE
        binding.badgeText.text = response.quizName
        binding.badgeText.visibility = View.VISIBLE
        binding.divider.visibility = View.VISIBLE
        binding.rankText.visibility = View.VISIBLE
        binding.scoreText.text = response.questionCount.toString()
        binding.scoreText.visibility = View.VISIBLE
        binding.subtitleText.visibility = View.VISIBLE
        binding.valueText.text = response.marks.toString()
        binding.valueText.visibility = View.VISIBLE
        binding.actionLabel.visibility = View.VISIBLE
        binding.actionHint.text = response.time.toString()
        binding.actionHint.visibility = View.VISIBLE
        binding.labelText.visibility = View.VISIBLE
        // Stored for onTick, which chooses between the Resuming and Starting wording.
        resumingTest = response.resumingTest
        if(response.resumingTest && !response.lastAttemptedQuizLanguage.isBlank()) {
            testAttemptSharedViewModel.getLanguageLiveData().value = response.lastAttemptedQuizLanguage
        }
        // With several languages, auto-start happens only when a language is already known: the
        // last attempted one, or the saved preference if this quiz offers it. Otherwise the user
        // must choose, and the start button enforces that.
        if (response.languageInfo.size > 1) {
            binding.selectLanguageCv.visibility = View.VISIBLE
            if(response.lastAttemptedQuizLanguage.isBlank()) {
                val preferredLanguage = AppPrefs.getPreferredQuizLang() ?: ""
                if (!preferredLanguage.isBlank() && response.languageInfo.contains(
                        preferredLanguage
                    )
                ) {
                    testAttemptSharedViewModel.getLanguageLiveData().value = preferredLanguage
                    binding.footerText.text = preferredLanguage
                    // Sectional submit is switched on only in the branch that takes the saved
                    // preferred language.
                    testAttemptSharedViewModel.setSectionalSubmit(true)
                    startAutoStart(response.resumingTest)
                }
            }
            else {
                testAttemptSharedViewModel.getLanguageLiveData().value = response.lastAttemptedQuizLanguage
                startAutoStart(response.resumingTest)
            }
        }
        else if (response.languageInfo.size == 1) {
            // A single language is chosen automatically, so there is no selector and the countdown
            // starts at once.
            testAttemptSharedViewModel.getLanguageLiveData().value = response.languageInfo[0]
            startAutoStart(response.resumingTest)
        }
        else {
        // With no languages listed, the button is given the same tint the language observer
        // applies, and the countdown starts without any language being set.
        binding.startQuizMb.backgroundTintList =
            ColorResources.getColorStateList(
                requireContext(),
                ThemeUtils.getThemeResourceId(requireContext(), R.attr.blue60)
            )
            startAutoStart(response.resumingTest)
        }
        binding.startQuizMb.visibility = View.VISIBLE
        // quizCTA is used as a string resource id.
        binding.startQuizMb.text = getString(response.quizCTA)
        setupLanguageSelection(response.languageInfo)
        hideLoading()
    }

    private fun hideLoading() {
        binding.qualifierInclude.root.visibility = View.GONE
        binding.noNetworkState.root.visibility = View.GONE
        binding.errorState.root.visibility = View.GONE
    }

    private fun hideAutoStart() {
        countDownTimer.cancel()
        // Resetting to 3000 marks the countdown as not in progress, so onResume will not restart
        // it after the user has cancelled.
        countDownMillis = 3000
        progressAnimation?.cancel()
        binding.progressBar.visibility = View.GONE
        binding.autoStartTv.visibility = View.GONE
        binding.cancelAutoStart.visibility = View.GONE
        binding.startQuizMb.visibility = View.VISIBLE
    }

    private fun onNetworkError(e: Throwable) {
        e.printStackTrace()
        binding.qualifierInclude.root.visibility = View.GONE
        binding.noNetworkState.root.visibility = View.VISIBLE
        binding.errorState.root.visibility = View.GONE
        // Fades in the illustration of the state that was just made visible.
        AnimationUtils2.fadeInIfNotNull(binding.noNetworkState.stateIv)
        MessageUtils.showMessage(requireContext(), getString(R.string.network_not_found))
    }

    private fun onServerError(e: Throwable) {
        binding.qualifierInclude.root.visibility = View.GONE
        binding.noNetworkState.root.visibility = View.GONE
        binding.errorState.root.visibility = View.VISIBLE
        AnimationUtils2.fadeInIfNotNull(binding.errorState.stateIv)
        // On this path the server message is shown without printing the stack trace, unlike
        // onNetworkError.
        val message = NetworkUtils.getErrorMessage(requireContext(), e)
        MessageUtils.showMessage(requireContext(), message)
    }
}
