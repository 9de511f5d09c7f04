/*
 * Hosts the search screen as a payment-capable activity. It adds a SearchFragment set up from
 * intent extras, and it also runs a practice reattempt flow through ReattemptViewModel. When the
 * view model's event channel fires, a CytaNoNewBundle is built from the view model's message and
 * title values and the view model is asked to reattempt. When the result arrives, that pending
 * bundle is sent on the study module's channel. Back presses go to the fragment, purchase hooks
 * label the payment screen and open the post-enrollment screen, and the companion methods write
 * the extras the getters read.
 */
package com.dornerio.tbapp.search

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.lifecycle.ViewModelProvider
import com.dornerio.tbapp.models.course.ReattemptPracticeFromChapterBundle
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoNewBundle
import com.dornerio.tbapp.models.payment.ToPurchaseModel
import com.dornerio.tbapp.payment.BasePaymentActivity
import com.dornerio.tbapp.repo.repositories.CytaNoRepo
import com.dornerio.tbapp.selectAndPassPostPaymentScreen.activity.PostEnrollmentInfoActivity
import app.extensions.FragmentNavigator
import app.study.StudyModule
import viewmodel.ReattemptViewModel
import viewmodel.factory.TypedViewModelFactory

class SearchActivity : BasePaymentActivity() {

    /**
     * Created lazily on first access, which happens in initViewModelObservers during onCreate; the
     * factory gives the view model a CytaNoRepo.
     */
    val viewModel: ReattemptViewModel by lazy {
        ViewModelProvider(this, TypedViewModelFactory(ReattemptViewModel::class) { ReattemptViewModel(CytaNoRepo()) }).get(ReattemptViewModel::class.java)
    }
    /**
     * Receives back presses; stays null when no screen type extra was supplied and no fragment was
     * restored.
     */
    private var fragment: SearchFragment? = null
    /**
     * Written by buildPracticeBundle and read by postPracticeBundle, so posting a result relies on
     * the event observer having run first.
     */
    private var pendingBundle: CytaNoNewBundle? = null
    private var globalSearchQuery = ""

    /**
     * Throws when the extra is missing; it is read only after addSearchFragment has checked that
     * the extra is non-empty.
     */
    private val screenType get() = intent.getStringExtra("search_screen_type")!!

    /**
     * Missing extras fall back to empty strings for this getter and the two below.
     */
    private val searchTerm get() = intent.getStringExtra("search_term") ?: ""

    private val tabName get() = intent.getStringExtra("tab_name") ?: ""

    private val targetId get() = intent.getStringExtra("target_id") ?: ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.search_activity)
        init()
    }

    private fun init() {
        addSearchFragment()
        initViewModelObservers()
        initViewModel()
    }

    private fun initViewModel() {
    }

    private fun initViewModelObservers() {
        viewModel.eventChannel.observe(this) { buildPracticeBundle() }
        viewModel.resultLiveData.observe(this) { postPracticeBundle() }
    }

    private fun addSearchFragment() {
        // With no screen type, no fragment is added and back press falls through to the default
        // behaviour. After recreation the restored fragment is kept and used.
        (supportFragmentManager.findFragmentByTag(SearchFragment.getTag()) as SearchFragment?)?.let { fragment = it; return }
        if (!TextUtils.isEmpty(intent.getStringExtra("search_screen_type"))) {
            fragment = SearchFragment.newInstance(screenType, targetId, searchTerm, tabName)
        }
        fragment?.let {
            FragmentNavigator.addFragment(this, R.id.container, it, SearchFragment.getTag())
        }
    }

    private fun buildPracticeBundle() {
        // A null message leaves pendingBundle null, so no reattempt is requested and a later
        // result posts nothing.
        val subjectId = viewModel.messageLiveData.value as String?
        pendingBundle = subjectId?.let {
            CytaNoNewBundle(
                courseId = "", title = viewModel.titleLiveData.value as String?, selectedSubjectName = "", tabName = "",
                from = "", freeTest = true, selectedSubjectId = it, testUnit = "galveVan",
                globalSearchQuery = globalSearchQuery
            )
        }
        pendingBundle?.let { viewModel.reattempt(it) }
    }

    private fun postPracticeBundle() {
        pendingBundle?.let { StudyModule.sendCaChannelData(Pair(this, ReattemptPracticeFromChapterBundle(it))) }
    }

    override fun onBackPressed() {
        // The default back behaviour runs when there is no fragment or when handleBack returns
        // null.
        fragment?.handleBack() ?: super.onBackPressed()
    }

    override fun onTalneVikPurchased() {
        super.onTalneVikPurchased()
        PostEnrollmentInfoActivity.start(this, "", "", "", 3, "", false, "", false, false, true)
    }

    override fun openAllPaymentActivity(purchaseModel: ToPurchaseModel) {
        // The screen label is set on the model before the payment contract is launched with it.
        purchaseModel.screen = "GlobalSearch"
        openAllPaymentIntentContract.launch(purchaseModel)
    }

    companion object {
        fun launch(context: Context, searchScreen: String) {
            val intent = Intent(context, SearchActivity::class.java)
            intent.putExtra("search_screen_type", searchScreen)
            context.startActivity(intent)
        }

        fun launchForTarget(context: Context, targetId: String) {
            val intent = Intent(context, SearchActivity::class.java)
            // Target launches always use the global_page screen type, so the fragment is always
            // added for them.
            intent.putExtra("search_screen_type", "global_page")
            intent.putExtra("target_id", targetId)
            context.startActivity(intent)
        }

        fun launchWithSearchTerm(context: Context, searchTerm: String, tabName: String, searchScreen: String) {
            val intent = Intent(context, SearchActivity::class.java)
            intent.putExtra("search_term", searchTerm)
            intent.putExtra("tab_name", tabName)
            intent.putExtra("search_screen_type", searchScreen)
            context.startActivity(intent)
        }
    }
}
