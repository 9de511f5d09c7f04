/*
 * Shows a full-screen upgrade dialog whose text rows come from an activity-scoped shared view
 * model. `newInstance` packs five strings into the arguments, and `init` reads them back after the
 * view exists. `init` then attaches observers to three LiveData streams and starts two fetches.
 * The list results fill up to three headline views and three benefit rows, while a null or empty
 * list, or any error emission, closes the dialog. Tapping the root layout stores the goal id on
 * the shared view model, logs an analytics event and dismisses; the close icon only dismisses.
 */
package com.dornerio.tbapp.test.norveRa

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import app.analytics.events.ZaltetiaUpgradeAttributes
import app.analytics.events.ZaltetiaUpgradeNowClickedEvent
import app.databinding3.ComposeHostBinding
import app.welnonex.TestSolutionSharedViewModel
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.models.pageScreen.ActiveGlobalPasses
import com.dornerio.tbapp.models.tests.norveRa.SuperUpgradePopupDataItem
import com.dornerio.tbapp.test.R
import pass.composables.renderActiveGlobalPassUsers

class UpgradeToSuperDialogFragment : DialogFragment() {
    companion object {
        fun newInstance(
            goalId: String,
            goalName: String,
            testId: String,
            testName: String,
            screen: String
        ): UpgradeToSuperDialogFragment {
            // `readArguments` must use these same keys; the goal id uses "goal_id" while the
            // others use their camel-case names.
            return UpgradeToSuperDialogFragment().apply {
                arguments = Bundle().apply {
                    putString("goal_id", goalId)
                    putString("testId", testId)
                    putString("testName", testName)
                    putString("goalName", goalName)
                    putString("screen", screen)
                }
            }
        }
    }

    /**
     * These stay empty strings when the arguments are missing, so the analytics event then carries
     * empty values.
     */
    private var goalId: String = ""
    private var testId: String = ""
    private var testName: String = ""
    private var goalName: String = ""
    private var screen: String = ""
    private lateinit var binding: ComposeHostBinding
    /**
     * Assigned in `initViewModel`; using it before `init` runs throws an uninitialized-property
     * exception.
     */
    lateinit var testSolutionSharedViewModel: TestSolutionSharedViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        setupDialogWindow()
        // Inflate the binding with your layout
        binding = DataBindingUtil.inflate(
          inflater,
          R.layout.layout_bg_upgrade_super,
          container,
          false
        )

        return binding.root
    }

    override fun onStart() {
        super.onStart()

        // Applied in `onStart`, once the dialog window exists, so the transparent-background
        // layout fills the whole screen instead of the default dialog size.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        init()
    }

    /**
     * The order matters: the arguments are read first so the click handler has them, and the view
     * model must be assigned before it is observed or fetched. Observing before the fetches means
     * their results reach the bind methods.
     */
    private fun init() {
        readArguments()
        initViewModel()
        observeViewModel()
        testSolutionSharedViewModel.fetchSuperUpgradeHeadline()
        testSolutionSharedViewModel.fetchSuperUpgradePopupData()
        initClickListeners()

        // The banner gets fixed literal values, not data from the view model.
        bindPassBanner()
    }

    private fun initClickListeners() {
        // Only the close icon dismisses without side effects; a tap on the root layout counts as
        // "View All Benefits".
        binding.imageView.setOnClickListener(::onCloseClick)
        binding.rootLayout.setOnClickListener {
            onViewAllClick()
        }
    }

    private fun readArguments() {
        // Null arguments leave every field at its default, and a key stored with a null value also
        // becomes an empty string through the elvis.
        arguments?.let {
            if (it.containsKey("goal_id")) {
                goalId = it.getString("goal_id") ?: ""
            }

            if (it.containsKey("testId")) {
                testId = it.getString("testId") ?: ""
            }

            if (it.containsKey("testName")) {
                testName = it.getString("testName") ?: ""
            }

            if (it.containsKey("goalName")) {
                goalName = it.getString("goalName") ?: ""
            }

            if (it.containsKey("screen")) {
                screen = it.getString("screen") ?: ""
            }
        }
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    private fun onViewAllClick(){
        onViewAllBenefits()
    }

    private fun bindPassBanner() {
        renderActiveGlobalPassUsers(
          binding.composeView,
          ActiveGlobalPasses(
            activeGlobalDescText = "<b> 1 Lakh + </b>",
            subDescObsessed = "<b> 1 Lakh + </b>",
            activeGlobalPassPriceWithDiscount = 200
          )
        )
    }

    /**
     * A null or empty list dismisses the whole dialog. Otherwise at most the first three items are
     * bound: 5 items bind rows one to three and ignore the rest, while 2 items bind rows one and
     * two and leave row three as the layout declares it.
     */
    private fun showRemoteConfigItems(upgradePopupList : ArrayList<SuperUpgradePopupDataItem>?) {
       if (upgradePopupList.isNullOrEmpty()) {
           dismiss()
       } else {
            if (upgradePopupList.size == 1) {
                bindPrimaryItem(upgradePopupList[0])
            } else if (upgradePopupList.size == 2) {
                bindPrimaryItem(upgradePopupList[0])
                bindSecondaryItem(upgradePopupList[1])
            } else if (upgradePopupList.size == 3) {
                bindPrimaryItem(upgradePopupList[0])
                bindSecondaryItem(upgradePopupList[1])
                bindTertiaryItem(upgradePopupList[2])
            } else if (upgradePopupList.size > 3) {
                bindPrimaryItem(upgradePopupList[0])
                bindSecondaryItem(upgradePopupList[1])
                bindTertiaryItem(upgradePopupList[2])
            }
       }
    }


    /**
     * The same size rule applies to headlines, and an empty headline list alone is enough to
     * dismiss the dialog, even if benefit rows were already shown.
     */
    private fun showHeadlineItems(headlinePopupList : ArrayList<SuperUpgradePopupDataItem>?) {
        if (headlinePopupList.isNullOrEmpty()) {
            dismiss()
        } else {
            if (headlinePopupList.size == 1) {
                bindHeadlineOne(headlinePopupList[0])
            } else if (headlinePopupList.size == 2) {
                bindHeadlineOne(headlinePopupList[0])
                bindHeadlineTwo(headlinePopupList[1])
            } else if (headlinePopupList.size == 3) {
                bindHeadlineOne(headlinePopupList[0])
                bindHeadlineTwo(headlinePopupList[1])
                bindHeadlineThree(headlinePopupList[2])
            } else if (headlinePopupList.size > 3) {
                bindHeadlineOne(headlinePopupList[0])
                bindHeadlineTwo(headlinePopupList[1])
                bindHeadlineThree(headlinePopupList[2])
            }
        }
    }

    private fun initViewModel() {
        // Scoped to the activity, so this dialog shares the instance and its data with the host
        // activity.
        testSolutionSharedViewModel = ViewModelProvider(requireActivity())[TestSolutionSharedViewModel::class.java]
    }

    private fun observeViewModel() {
        // Tied to `viewLifecycleOwner`, so the observers stop when the dialog's view is destroyed.
        testSolutionSharedViewModel.getSuperUpgradePopupListLiveData().observe(viewLifecycleOwner,::showRemoteConfigItems)
        testSolutionSharedViewModel.getSuperUpgradePopupHeadlineLiveData().observe(viewLifecycleOwner,::showHeadlineItems)
        // Any value on the error stream closes the dialog; the value itself is ignored.
        testSolutionSharedViewModel.getSuperUpgradeErrorLiveData().observe(viewLifecycleOwner) {
            dismiss()
        }
    }

    private fun onViewAllBenefits() {
        // The goal id is stored on the activity-scoped view model, which outlives this dialog
        // after `dismiss`.
        testSolutionSharedViewModel.setGoalId(goalId)
        AnalyticsTracker.trackEvent(
            ZaltetiaUpgradeNowClickedEvent(
                attributes = ZaltetiaUpgradeAttributes(
                    goalId = goalId,
                    testName = testName,
                    testId = testId,
                    button_name = "View All Benefits",
                    screen = screen,
                    goalName = goalName
                )
            ), context
        )
        dismiss()
    }

    /**
     * The row becomes visible only when the title is non-blank, and the subtitle is optional. For
     * title "A" with subtitle "  ", `layoutOne` shows with `textTwo` set to "A", and `textOne` is
     * neither set nor shown.
     */
    private fun bindPrimaryItem(item: SuperUpgradePopupDataItem) {
        item.titleText?.let {
            if (!it.isBlank()) {
                binding.textTwo.text = item.titleText
                item.subTitleText?.let {
                    if (!it.isBlank()) {
                        binding.textOne.text = item.subTitleText
                        binding.textOne.visibility = View.VISIBLE
                    }
                }
                binding.layoutOne.visibility = View.VISIBLE
            }
        }
    }

    private fun bindHeadlineOne(item: SuperUpgradePopupDataItem) {
        // Unlike the benefit rows, a headline is shown even when its title is null, with empty
        // text.
        binding.textNine.text = item.titleText ?: ""
        binding.textNine.visibility = View.VISIBLE
    }

    private fun bindHeadlineTwo(item: SuperUpgradePopupDataItem) {
        binding.textEight.text = item.titleText ?: ""
        binding.textEight.visibility = View.VISIBLE
    }

    private fun bindHeadlineThree(item: SuperUpgradePopupDataItem) {
        binding.textFive.text = item.titleText ?: ""
        binding.textFive.visibility = View.VISIBLE
    }

    /**
     * Same rule as `bindPrimaryItem`: the second row's layout appears only for a non-blank title.
     */
    private fun bindSecondaryItem(item: SuperUpgradePopupDataItem) {
        item.titleText?.let {
            if (!it.isBlank()) {
                binding.textFour.text = item.titleText
                item.subTitleText?.let {
                    if (!it.isBlank()) {
                        binding.textThree.text = item.subTitleText
                        binding.textThree.visibility = View.VISIBLE
                    }
                }
                binding.layoutFour.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Same rule for the third row, using `layoutFive` and its text views.
     */
    private fun bindTertiaryItem(item: SuperUpgradePopupDataItem) {
        item.titleText?.let {
            if (!it.isBlank()) {
                binding.textSeven.text = item.titleText
                item.subTitleText?.let {
                    if (!it.isBlank()) {
                        binding.textSix.text = item.subTitleText
                        binding.textSix.visibility = View.VISIBLE
                    }
                }
                binding.layoutFive.visibility = View.VISIBLE
            }
        }
    }


    /**
     * Called from `onCreateView`, before the dialog content is set, because a window feature must
     * be requested before content is added.
     */
    private fun setupDialogWindow() {
        // Clears the default window background so only the inflated layout draws.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
    }

}
