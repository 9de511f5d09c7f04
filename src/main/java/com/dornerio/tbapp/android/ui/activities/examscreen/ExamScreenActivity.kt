/*
 * Hosts the exam screen fragment and turns view-model events into a chapter-wise practice
 * reattempt. onCreate sets the layout, then adds the fragment from the launch extras and wires two
 * observers. An eventChannel emission builds a CytaNoNewBundle from the view model's message and
 * title and asks the view model to reattempt it. A later resultLiveData emission hands that stored
 * bundle, with this activity, to StudyModule. The tab name read while adding the fragment is
 * shared state that the bundle reuses as its topics.
 */
package com.dornerio.tbapp.android.ui.activities.examscreen

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import bindings.ExamScreenActivityBinding
import app.extensions.FragmentNavigator
import app.study.StudyModule
import com.dornerio.tbapp.R
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import com.dornerio.tbapp.models.course.ReattemptPracticeFromChapterBundle
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoNewBundle
import com.dornerio.tbapp.models.payment.ToPurchaseModel
import com.dornerio.tbapp.payment.BasePaymentActivity
import com.dornerio.tbapp.repo.repositories.CytaNoRepo
import viewmodel.ReattemptViewModel
import viewmodel.factory.TypedViewModelFactory

class ExamScreenActivity : BasePaymentActivity() {

    companion object {

        /**
         * Passes examId and the optional tabName as extras; only a BaseActivity context starts the
         * screen for a result, so other contexts get no result back.
         */
        fun launch(context: Context, examId: String, tabName: String? = null) {
            val intent = Intent(context, ExamScreenActivity::class.java)
            val bundle = Bundle()
            bundle.putString("exam_id", examId)
            bundle.putString("tab_name", tabName)
            intent.putExtras(bundle)
            if (context is BaseActivity) {
                context.startActivityForResult(intent, requestCode)
            } else {
                context.startActivity(intent)
            }
        }

        /**
         * Shared request code that launch passes to startActivityForResult.
         */
        val requestCode = 10
    }

    /**
     * Created on first access; the factory builds a new instance with a fresh CytaNoRepo only when
     * the provider holds none for this activity.
     */
    val viewModel: ReattemptViewModel by lazy {
        ViewModelProvider(
            this,
            TypedViewModelFactory(ReattemptViewModel::class) {
                ReattemptViewModel(CytaNoRepo())
            }
        )[ReattemptViewModel::class.java]
    }

    /**
     * Filled from the tab_name extra in initFragment and copied into the bundle's topics; it stays
     * empty if that extra or all extras are missing.
     */
    private var tabName: String = ""
    private var practiceBundle: CytaNoNewBundle? = null
    private lateinit var binding: ExamScreenActivityBinding
    /**
     * The fragment step runs first so tabName is set before any observer can build a bundle.
     */
    private fun init() {
        initFragment()
        initViewModelObservers()
    }
    private fun initFragment() {
        // Without extras no fragment is added and tabName stays empty.
        val extras = intent.extras ?: return
        tabName = extras.getString("tab_name") ?: ""
        // After recreation the fragment manager has already restored the fragment, so a new one is
        // added only when none is found, which avoids a duplicate.
        val fragment = supportFragmentManager.findFragmentById(R.id.exam_activity_fl) as ExamScreenFragment?
        fragment ?: ExamScreenFragment.newInstance(extras).also {
            FragmentNavigator.addFragment(this, R.id.exam_activity_fl, it)
        }
    }

    private fun initViewModelObservers() {
        viewModel.run {
            eventChannel.observe(this@ExamScreenActivity) { updatePracticeBundle() }
            resultLiveData.observe(this@ExamScreenActivity) { onPracticeRequested() }
        }
    }

    private fun onPracticeRequested() {
        // Does nothing until updatePracticeBundle has stored a bundle.
        practiceBundle?.run {
            StudyModule.sendCaChannelData(
                Pair(first = this@ExamScreenActivity, second = ReattemptPracticeFromChapterBundle(this))
            )
        }
    }

    private fun updatePracticeBundle() {
        viewModel.run {
            // A null messageLiveData or a null value clears the bundle, so no reattempt is
            // requested and a later result does nothing. For a message of Algebra the bundle gets
            // chapterName Algebra, the current title and topics set to tabName.
            practiceBundle = messageLiveData?.value?.let {
                CytaNoNewBundle(
                    imageUrl = "",
                    title = titleLiveData?.value,
                    practiceTimeString = "",
                    courseName = "",
                    courseId = "",
                    isChapterWise = true,
                    chapterName = it,
                    cytaNoType = "galveVan",
                    topics = tabName
                )
            }
        }
        practiceBundle?.let { viewModel.reattempt(it) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must exist before init adds the fragment into exam_activity_fl.
        binding = DataBindingUtil.setContentView(this, R.layout.exam_screen_activity)
        init()
    }

    override fun openAllPaymentActivity(purchaseModel: ToPurchaseModel) {
        val openAllPaymentIntentContract = openAllPaymentIntentContract
        // Stamps the current analytics screen on the model before the payment contract launches.
        purchaseModel.screen = AnalyticsTracker.getCurrentScreenName()
        openAllPaymentIntentContract.launch(purchaseModel)
    }
}
