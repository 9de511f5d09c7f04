/*
 * Runs a full-screen test session that starts from an intent carrying language, test id, attempt
 * number and a reattempt flag, which are copied into an activity-scoped AsmTestSharedViewModel
 * before a single question pager fragment is added. The pager's current position indexes the view
 * model's viewPagerFragmentDetails, and that entry decides what back-press and pause do. Back
 * opens a pause dialog for the current section. Pause may send a "sync" body for that section. On
 * restart the test resumes unless time is up.
 */
package com.dornerio.tbapp.test.asm.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.databinding3.ItemFrameBinding
import app.defaults.AsmTestSharedViewModel
import app.defaults.CountDownTimerViewModel
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import com.dornerio.tbapp.models.tests.asm.customClasses.ASMViewPagerFragmentDetails
import com.dornerio.tbapp.test.R
import com.dornerio.tbapp.test.asm.pauseTest.ASMPauseTestConfirmationDialogFragment
import com.dornerio.tbapp.test.asm.questions.ASMTestQuestionViewPagerFragment

class ASMTestQuestionActivity : BaseActivity() {

    private lateinit var asmTestSharedViewModel: AsmTestSharedViewModel
    private lateinit var viewModel: CountDownTimerViewModel
    private var binding: ItemFrameBinding? = null
    private var pagerFragment: ASMTestQuestionViewPagerFragment? = null

    companion object {
        /**
         * Stores the four values under the keys that readIntentExtras reads back.
         * FLAG_ACTIVITY_NEW_TASK lets a context that is not an activity start this screen.
         */
        fun launch(
            context: Context,
            testId: String,
            selectedLang: String,
            attemptNumber: Int,
            isReattempt: Boolean
        ) {
            val intent = Intent(context, ASMTestQuestionActivity::class.java)
            val bundle = Bundle()
            bundle.putString("selected_lang", selectedLang)
            bundle.putString("test_id", testId)
            bundle.putInt("attempt_no", attemptNumber)
            bundle.putBoolean("is_reattempt", isReattempt)
            intent.putExtras(bundle)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    /**
     * Returns null while the pager fragment, its binding or its view pager is not available, or
     * while no details are loaded; otherwise it returns the entry at the pager's current position.
     */
    private fun getCurrentDetails(): ASMViewPagerFragmentDetails? {
        val position = pagerFragment?.binding?.viewPager?.currentItem ?: return null

        val detail =
            when (asmTestSharedViewModel.viewPagerFragmentDetails.size > 0) {
                true -> asmTestSharedViewModel.viewPagerFragmentDetails[position] as ASMViewPagerFragmentDetails
                false -> null
            }

        return detail
    }

    private fun readIntentExtras() {
        intent?.extras?.let {
            val selectedLang = it.getString("selected_lang")
            if (selectedLang != null) {
                asmTestSharedViewModel.language = selectedLang
            }
        }

        intent?.extras?.let {
            val testId = it.getString("test_id")
            if (testId != null) {
                asmTestSharedViewModel.testId = testId
            }
        }

        // getInt and getBoolean give 0 and false for a missing key, so these two fields are always
        // overwritten once extras exist. Language and test id keep their earlier values when their
        // string is missing.
        intent?.extras?.let {
            val attemptNumber = it.getInt("attempt_no")
            asmTestSharedViewModel.attemptNumber = attemptNumber
        }

        intent?.extras?.let {
            val isReattempt = it.getBoolean("is_reattempt")
            asmTestSharedViewModel.resumed = isReattempt
        }
    }

    /**
     * The listener re-applies the hide-navigation, immersive-sticky and fullscreen flags on every
     * visibility change, so bars that the user swipes in are hidden again.
     */
    private fun setupSystemUi() {
        binding?.root?.systemUiVisibility = View.SYSTEM_UI_FLAG_FULLSCREEN

        window.decorView.setOnSystemUiVisibilityChangeListener {
            keepImmersiveMode()
        }

    }

    private fun keepImmersiveMode() {
        window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                or View.SYSTEM_UI_FLAG_FULLSCREEN)
    }

    /**
     * The order is needed: the view models must exist before the extras are written into them. The
     * binding set in onCreate must also exist, because initFragment skips adding the fragment when
     * it is null.
     */
    private fun init() {
        initViewModel()
        readIntentExtras()
        initFragment()
        setupSystemUi()
    }

    private fun initFragment() {
        // After recreation the fragment manager restores the tagged fragment, so reusing it keeps
        // a second pager from being added.
        pagerFragment = supportFragmentManager.findFragmentByTag("ASMTestQuestionViewPagerFragment") as? ASMTestQuestionViewPagerFragment
        if (pagerFragment != null) return
        pagerFragment = ASMTestQuestionViewPagerFragment.newInstance()
        binding?.let { activityBinding ->
            pagerFragment?.let { fragment ->
                supportFragmentManager.beginTransaction()
                    .add(activityBinding.container.id, fragment, "ASMTestQuestionViewPagerFragment")
                    .commit()
            }
        }
    }

    private fun initViewModel() {
        asmTestSharedViewModel = ViewModelProvider(this).get(AsmTestSharedViewModel::class.java)
        viewModel = ViewModelProvider(this).get(CountDownTimerViewModel::class.java)

    }

    /**
     * With no current detail, because the pager is not ready or nothing is loaded, the default
     * back behaviour applies. Otherwise back stays on screen and asks to pause at the current
     * section.
     */
    override fun onBackPressed() {
        if (getCurrentDetails() == null) {
            super.onBackPressed()
        } else {
            val detail = getCurrentDetails() ?: return

            val sectionNumber = detail.sectionNumber
            ASMPauseTestConfirmationDialogFragment.newInstance(sectionNumber)
                .show(supportFragmentManager, "ASMPauseTestConfirmationDialogFragment")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_asm_test_question_layout)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        init()
    }

    override fun onPause() {
        super.onPause()
        val details = getCurrentDetails() ?: return

        // Sync runs only when it is enabled. While the test is unsubmitted, an instruction page
        // sends nothing, and a question page sends a sync body only if time has not run out.
        if (asmTestSharedViewModel.syncEnabled) {
            if (!asmTestSharedViewModel.submitted && details.isInstructionFragment) return

            if (!asmTestSharedViewModel.submitted && !asmTestSharedViewModel.timeUp) {
                asmTestSharedViewModel.submitSectionalOrTest(
                    asmTestSharedViewModel.buildQuestionBody(
                        details.sectionNumber,
                        "sync"
                    )
                )
            }
        }
    }

    /**
     * onRestart runs only after onStop, so coming back from the background resumes the test
     * through the view model.
     */
    override fun onRestart() {
        super.onRestart()
        if (!asmTestSharedViewModel.timeUp) {
            asmTestSharedViewModel.resumeTest()
        }
    }
}
