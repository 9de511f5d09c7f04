/*
 * Hosts a SubjectFragment built from the SubjectPageBundle that the Launcher helpers put in the
 * intent under "pageBundle", and handles the payment hooks of BasePaymentActivity. While started
 * it listens on the default EventBus for OnClose. A close it receives is remembered in
 * closeRequested and reposted when the activity is destroyed.
 */
package com.dornerio.study_module.ui.subjectScreen

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import app.extensions.FragmentNavigator
import app.ui.binding.RootFrameBinding
import com.dornerio.study_module.R
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.models.events.EventLessonExplore
import com.dornerio.tbapp.models.payment.ToPurchaseModel
import com.dornerio.tbapp.models.galveVan.bundle.SubjectPageBundle
import com.dornerio.tbapp.payment.BasePaymentActivity
import com.dornerio.tbapp.selectAndPassPostPaymentScreen.activity.PostEnrollmentInfoActivity
import de.greenrobot.event.EventBus

class SubjectActivity : BasePaymentActivity() {
    companion object Launcher {
        private val TAG: String = SubjectActivity::class.java.simpleName

        /**
         * The "pageBundle" key must match the one initFragment reads.
         */
        fun start(context: Context, subjectPageBundle: SubjectPageBundle) {
            val bundle = Bundle().apply {
                putParcelable("pageBundle", subjectPageBundle)
            }
            val intent = Intent(context, SubjectActivity::class.java).apply {
                putExtras(bundle)
            }

            context.startActivity(intent)
        }

        /**
         * Builds the SubjectPageBundle itself from the id and default screen, with true as its
         * second argument, then launches the same way as start.
         */
        fun startWithSubject(context: Context, subjectId: String, defaultScreen: String) {
            val bundle = Bundle().apply {
                val subjectPageBundle = SubjectPageBundle(subjectId, true, defaultScreen)
                putParcelable("pageBundle", subjectPageBundle)
            }
            val intent = Intent(context, SubjectActivity::class.java).apply {
                putExtras(bundle)
            }

            context.startActivity(intent)
        }
    }

    private lateinit var binding: RootFrameBinding

    private var title: String = ""

    /**
     * Stays null when the intent carries no page bundle, so purchase callbacks then skip the
     * fragment.
     */
    private var fragment: SubjectFragment? = null

    /**
     * Set only by onEventMainThread and read once in onDestroy.
     */
    private var closeRequested = false

    private fun init() {
        prepareViews()
        initFragment()
    }

    private fun prepareViews() {

    }

    private fun initFragment() {
        val bundle = intent?.getParcelableExtra<SubjectPageBundle>("pageBundle")
        // Without a bundle no fragment is added and the frame stays empty.
        bundle?.let {
            val newFragment = SubjectFragment.newInstance(it)
            fragment = newFragment
            FragmentNavigator.showFragment(this, binding.rootFrame.id, newFragment)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.subject_activity)
        init()
    }

    override fun onStart() {
        super.onStart()
        // Registers with EventBus.getDefault() only while started, so OnClose is delivered to onEventMainThread
        // only between onStart and onStop.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    override fun onDestroy() {
        // Pass the close event on once this screen goes away
        if (closeRequested) {
            // onStop has normally unregistered this activity by now, so it does not receive its
            // own repost.
            EventBus.getDefault().post(EventLessonExplore.OnClose())
        }
        super.onDestroy()
    }

    /**
     * Only records the request; the event is forwarded later from onDestroy.
     */
    fun onEventMainThread(onClose: EventLessonExplore.OnClose) {
        closeRequested = true
    }

    override fun onTalneVikPurchased() {
        super.onTalneVikPurchased()

        // The fragment switches to the plan before the post-enrollment screen opens on top.
        fragment?.openTalneVikPlan()

        PostEnrollmentInfoActivity.start(this, "", "", "", 3, "", false, "", false, false, true)
    }

    override fun openAllPaymentActivity(purchaseModel: ToPurchaseModel) {
        // apply changes the caller's model in place, tagging it with the current analytics screen
        // name before launch.
        openAllPaymentIntentContract.launch(
            purchaseModel.apply { screen = AnalyticsTracker.getCurrentScreenName() }
        )
    }
}
