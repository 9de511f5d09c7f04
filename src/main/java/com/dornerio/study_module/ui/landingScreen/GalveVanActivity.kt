/*
 * Hosts a landing screen on a payment-capable base activity. It inflates the layout, wires the
 * back button, observes a reattempt view model and puts a GalveVanFragment in the container. When
 * the view model's event channel fires, the activity builds a practice bundle from the view
 * model's message and title values and asks it to reattempt. When the result arrives, that stored
 * bundle is sent through StudyModule to open the practice. So practiceBundle is the state linking
 * the two observers, and purchases go to the fragment's popup and a post-enrollment screen.
 */
package com.dornerio.study_module.ui.landingScreen

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.study.StudyModule
import app.ui.binding.MasterclassToolbarBinding
import com.dornerio.study_module.R
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.models.course.ReattemptPracticeFromChapterBundle
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoNewBundle
import com.dornerio.tbapp.models.payment.ToPurchaseModel
import com.dornerio.tbapp.payment.BasePaymentActivity
import com.dornerio.tbapp.repo.repositories.CytaNoRepo
import com.dornerio.tbapp.selectAndPassPostPaymentScreen.activity.PostEnrollmentInfoActivity
import viewmodel.ReattemptViewModel
import viewmodel.factory.TypedViewModelFactory

class GalveVanActivity : BasePaymentActivity() {

    companion object {

        fun start(context: Context) {
            context.startActivity(Intent(context, GalveVanActivity::class.java))
        }
    }

    private var fragment: GalveVanFragment? = null
    private var practiceBundle: CytaNoNewBundle? = null
    /**
     * Copied into the source field of every practice bundle built here.
     */
    private var sourceScreen = ""

    /**
     * Created on first access, which happens in initViewModelObservers. It is scoped to this
     * activity and built by the factory with a new CytaNoRepo.
     */
    val viewModel by lazy {
        ViewModelProvider(
            this,
            TypedViewModelFactory(ReattemptViewModel::class) { ReattemptViewModel(CytaNoRepo()) }
        )[ReattemptViewModel::class.java]
    }

    override fun openAllPaymentActivity(purchaseModel: ToPurchaseModel) {
        val contract = openAllPaymentIntentContract
        // Stamps the purchase with the current analytics screen name before the payment contract
        // is launched.
        purchaseModel.apply { screen = AnalyticsTracker.currentScreenName() }
        contract.launch(purchaseModel)
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // Must run before init, because initToolbar looks up back_iv and initFragment needs the
        // container in this layout.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_study_tab)
        init()
    }

    override fun onTalneVikPurchased() {
        super.onTalneVikPurchased()
        // If this callback comes before initFragment has run, fragment is null and the popup is
        // skipped, but the post-enrollment screen still opens.
        fragment?.openTalneVikPopup()
        PostEnrollmentInfoActivity.start(this, "", "", "", 3, "", false, isTalneVikPurchased = true)
    }

    private fun init() {
        initToolbar()
        // Observers are registered before the fragment is added, so events it triggers through the
        // shared view model are already handled.
        initViewModelObservers()
        initFragment()
    }

    private fun initFragment() {
        fragment = GalveVanFragment.newInstance(false)
        fragment?.also {
            supportFragmentManager
                .beginTransaction()
                .replace(R.id.fragment_container_view, it)
                .commit()
        }
    }

    private fun initToolbar() {
        findViewById<ImageView>(R.id.back_iv).setOnClickListener { onBackPressed() }
    }

    // The practice event builds the bundle and requests a reattempt; its result opens the practice.
    private fun initViewModelObservers() {
        viewModel.eventChannel.observe(this) { buildPracticeBundle() }
        viewModel.resultLiveData.observe(this) { launchPractice() }
    }

    private fun buildPracticeBundle() {
        val paperSlug = viewModel?.messageLiveData?.value
        // A missing message value gives a null bundle, so no reattempt is requested and a later
        // result opens nothing.
        practiceBundle = if (paperSlug != null) {
            CytaNoNewBundle(
                courseId = "",
                courseName = viewModel?.titleLiveData?.value,
                subjectId = "",
                subjectName = "",
                courseIcon = "",
                isAllClassEnabled = true,
                paperSlug = paperSlug,
                from = "galveVan",
                source = sourceScreen
            )
        } else {
            null
        }
        // The reattempt request uses the bundle just stored, and launchPractice reuses the same
        // field once the result arrives.
        practiceBundle?.let { viewModel?.reattempt(it) }
    }

    private fun launchPractice() {
        // Sends the most recently built bundle; if none was built, the result is ignored.
        practiceBundle?.let {
            StudyModule.sendCaChannelData(
                Pair(
                    this,
                    ReattemptPracticeFromChapterBundle(
                        data = it
                    )
                )
            )
        }
    }

    lateinit var binding: MasterclassToolbarBinding
}
