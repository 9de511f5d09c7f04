/*
 * Runs the exam-target selection step of onboarding. It works either as first-run onboarding or,
 * when launched with from_add_more_exams, as an add-more-exams screen. OnboardingFragment fills
 * the container, and an OnboardingSharedViewModel owned by this activity holds the selection. The
 * activity observes that model to drive the selected-count row, the continue button and the
 * progress view. A save posts the ids of the selected SelectedRvExam items. The result observer
 * then records analytics and either marks onboarding complete or finishes and posts an
 * EventSuccess.
 */
package com.dornerio.tbapp.onboarding.versionC

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.analytics.TargetSelectionCompletedEventAttributes
import app.analytics.events.TargetSelectionCompletedEvent
import app.goal.state.AppPrefs
import app.onboarding.OnboardingModule
import app.onboarding2.OnboardingSharedViewModel
import app.exams.SelectedRvExam
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import com.dornerio.tbapp.base.utils.ToastUtils
import com.dornerio.tbapp.base.utils.setDebouncedClickListener
import com.dornerio.tbapp.models.events.EventSuccess
import com.dornerio.tbapp.models.exam.examSelection.PostTargetAddDeleteResponse
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.onboarding.R
import com.dornerio.tbapp.onboarding.versionC.bottomsheet.OnboardingTargetRvBottomSheetFragment
import onboardingbindings.OnboardingBinding
import org.greenrobot.eventbus.EventBus
import viewmodel.factory.TypedViewModelFactory

class OnboardingActivity : BaseActivity() {

    companion object {
        /**
         * clearTask starts a new task with the activities below it cleared; fromAddMoreExams is
         * read back by isAddMoreExams.
         */
        fun launch(context: Context, clearTask: Boolean, fromAddMoreExams: Boolean = false) {
            val intent = Intent(context, OnboardingActivity::class.java)
            intent.putExtra("from_add_more_exams", fromAddMoreExams)
            if (clearTask) {
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            }
            context.startActivity(intent)
        }
    }

    internal lateinit var binding: OnboardingBinding
    private lateinit var onboardingSharedViewModel: OnboardingSharedViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.onboarding_activity)
        init()
    }

    /**
     * binding must be set before this runs, since every step writes to it. LiveData delivers
     * values only once the activity has started, so disableContinueButton sets the initial state
     * before any observer refreshes it.
     */
    fun init() {
        showSaveLabel()
        initViewModel()
        initViewModelObservers()
        initFragment()
        disableContinueButton()
    }

    private fun initFragment() {
        // The launch extras, including from_add_more_exams, go to the fragment as they are.
        val fragment = OnboardingFragment.newInstance(intent.extras)
        supportFragmentManager.beginTransaction()
            .replace(R.id.container, fragment)
            .commit()
    }

    private fun initViewModel() {
        // The factory lambda runs only when this activity has no ViewModel of this class yet, so a
        // recreated activity keeps its selection.
        onboardingSharedViewModel = ViewModelProvider(
            this,
            TypedViewModelFactory(OnboardingSharedViewModel::class) {
                OnboardingSharedViewModel(resources)
            }
        ).get(OnboardingSharedViewModel::class.java)
    }

    private fun initViewModelObservers() {
        onboardingSharedViewModel.selectedExamsLive.observe(this) { selectedExams ->
            updateSelectedCount(selectedExams)
            refreshContinueButton(selectedExams)
        }
        onboardingSharedViewModel.goalSelection.observe(this) {
            showProgress()
        }
        // The progress view is hidden while searching is true and shown otherwise, including when
        // the value is null.
        onboardingSharedViewModel.searchingLive.observe(this) { isSearching ->
            if (isSearching == true) hideProgress() else showProgress()
        }
        // Every emission triggers a save, whatever the flag's value.
        onboardingSharedViewModel.examSelectedFlag.observe(this) { selectedFlag ->
            saveSelectedTargets()
        }
        onboardingSharedViewModel.targetsAddDeleteResult.observe(this) { result ->
            handleResult(result)
        }
    }

    private fun handleResult(result: RequestResult<Any>) {
        // Loading leaves the progress view as it is.
        when (result) {
            is RequestResult.Success -> handleSuccess(result)
            is RequestResult.Error -> showError(result)
            is RequestResult.Loading -> Unit
        }
    }

    private fun showError(result: RequestResult.Error<Any>) {
        ToastUtils.show(this, result.throwable.toString())
    }

    private fun saveSelectedTargets() {
        // Items that are not SelectedRvExam are dropped, so an empty selection posts an empty
        // list.
        val selectedIds = onboardingSharedViewModel.selectedExams.toList().mapNotNull { exam ->
            (exam as? SelectedRvExam)?.id
        }
        onboardingSharedViewModel.postTargetsAddDelete(ArrayList(selectedIds))
    }

    private fun handleSuccess(result: RequestResult.Success<Any>) {
        trackTargetEnrollment()
        val data = result.data as PostTargetAddDeleteResponse
        // On the first-run path, AppPrefs records completion and OnboardingModule takes over, and
        // this activity is not finished here. On the add-more path, the activity finishes and
        // notifies EventBus subscribers.
        if (!isAddMoreExams()) {
            AppPrefs.setPostScreenViewEvent(true)
            AppPrefs.markOnboardingCompleted()
            OnboardingModule.initOnboardingChannel(this)
        } else {
            finish()

            EventBus.getDefault().post(EventSuccess(EventSuccess.TYPE.ONBOARDING_PAGE))

        }
    }

    private fun trackTargetEnrollment() {
        val targetNameList = ArrayList<String>()
        val superGroupIdList = HashSet<String>()
        val topics = HashSet<String>()
        val activeSuperGroupList = HashSet<String>()

        // Each SelectedRvExam adds its name, and its primary super groups go to topics (non-state)
        // or activeSuperGroupList (state). The sets drop duplicates, e.g. two exams sharing
        // primary non-state group g1 give superGroupCount 1 while targetCount is 2.
        onboardingSharedViewModel.selectedExams.toList().forEach { selectedExams ->
            when (selectedExams) {
                is SelectedRvExam -> {
                    superGroupIdList.add(selectedExams.id)
                    targetNameList.add(selectedExams.name)
                    selectedExams.superGroups?.forEach { superGroup ->
                        if (superGroup.isPrimary) {
                            if (!superGroup.isState) {
                                topics.add(superGroup.id)
                            } else {
                                activeSuperGroupList.add(superGroup.id) // only for state
                            }
                        }
                    }
                }
            }
        }



        val tsAttrs = TargetSelectionCompletedEventAttributes()

        tsAttrs.targetNames = targetNameList.toTypedArray()
        // superGroupIds and superGroupCount come from topics; state super groups count only toward
        // activeSuperGroupCount.
        tsAttrs.superGroupIds = topics.toTypedArray<String?>()
        tsAttrs.targetCount = tsAttrs.targetNames.size
        tsAttrs.superGroupCount = tsAttrs.superGroupIds.size
        tsAttrs.eventName = "TargetEnrollmentV3"
        tsAttrs.screen = "Onboarding"
        tsAttrs.version = "OnboardingV3"
        tsAttrs.activeSuperGroupCount = activeSuperGroupList.size
       // The attributes are built on both paths, but the event is sent only on first-run
       // onboarding.
       if(!isAddMoreExams()){
           AnalyticsTracker.trackEvent(TargetSelectionCompletedEvent(tsAttrs), baseContext)
       }
    }

    private fun updateSelectedCount(selectedExams: List<Any>) {
        if (selectedExams.isNotEmpty()) {
            binding.examsSelectedTv.visibility = View.VISIBLE
            binding.examsSelectedIcon.visibility = View.VISIBLE
            binding.examsSelectedArrow.visibility = View.VISIBLE

            // The {num} placeholder gets the count, e.g. three selected exams show 3.
            binding.examsSelectedTv.text = getString(R.string.x_exams_selected).replace("{num}", selectedExams.size.toString())
            // This runs on every non-empty update; setOnClickListener replaces the previous
            // listener, so clicks do not stack.
            bindSelectorClicks()
        } else {
            binding.examsSelectedTv.visibility = View.GONE
            binding.examsSelectedIcon.visibility = View.GONE
            binding.examsSelectedArrow.visibility = View.GONE
        }
    }

    private fun bindSelectorClicks() {
        binding.examsSelectedTv.setOnClickListener {
            hideProgress()
            showTargetSheet()
        }
        binding.examsSelectedIcon.setOnClickListener {
            hideProgress()
            showTargetSheet()
        }
        binding.examsSelectedArrow.setOnClickListener {
            hideProgress()
            showTargetSheet()
        }
    }

    private fun showTargetSheet() {
        // The sheet gets the same add-more flag as the activity.
        val bottomSheet = OnboardingTargetRvBottomSheetFragment.newInstance(isAddMoreExams())
        bottomSheet.show(supportFragmentManager, "OnboardingExams")
    }

    private fun refreshContinueButton(selectedExams: List<Any>) {
        if(selectedExams.isNotEmpty()) {
            binding.continueCl.setBackgroundResource(R.drawable.bg_blue_4788f4_rounded_4dp)
            binding.continueCl.isClickable = true
            bindContinueClick()
        }
        else {
            // With an empty selection the button keeps any earlier listener but is made
            // non-clickable.
            disableContinueButton()
        }
    }

    /**
     * Returns false when the activity was started without extras or without the flag.
     */
    private fun isAddMoreExams() = intent.extras != null && intent.extras?.getBoolean("from_add_more_exams", false) == true

    private fun disableContinueButton() {
        binding.continueCl.setBackgroundResource(R.drawable.bg_grey_d6dde3_rounded_4dp)
        binding.continueCl.isClickable = false
    }

    private fun hideProgress() {
        binding.progressView.visibility = View.GONE
    }

    private fun showProgress(){
        binding.progressView.visibility = View.VISIBLE
    }

    private fun bindContinueClick() {
        binding.continueCl.setDebouncedClickListener {
                saveSelectedTargets()
        }
    }

    private fun showSaveLabel() {
        // On the first-run path the label keeps the text set in the layout.
        if (isAddMoreExams()) {
            binding.continueTv.text = getString(R.string.save)
        }
    }
}
