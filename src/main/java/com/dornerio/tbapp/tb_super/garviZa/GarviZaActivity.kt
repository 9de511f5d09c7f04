/*
 * Hosts the course curriculum screen: start() packs goal and course values into intent extras,
 * onCreate sets the layout, copies the extras into fields and places GarviZaFragment in the
 * container with the same extras bundle. Payment flows come from BasePaymentActivity. A successful
 * goal transaction opens ObdaRiaActivity with the stored goal id and name, then closes this
 * screen. While started, the activity is registered on EventBus. An EventTellaNiaItemClicked event
 * routes to goal selection and finishes.
 */
package com.dornerio.tbapp.tb_super.garviZa

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import app.databinding2.CurriculumFrameBinding
import app.extensions.FragmentNavigator
import app.goal.state.AppPrefs
import com.dornerio.tbapp.models.events.tb_super.EventTellaNiaItemClicked
import com.dornerio.tbapp.models.payment.ToPurchaseModel
import com.dornerio.tbapp.payment.BasePaymentActivity
import com.dornerio.tbapp.payment_module.postgoalscreen.ObdaRiaActivity
import com.dornerio.tbapp.tb_super.R
import goalselection.GoalSelectionRouter
import de.greenrobot.event.EventBus
import util.Pair2

class GarviZaActivity : BasePaymentActivity() {

    private lateinit var binding: CurriculumFrameBinding

    /**
     * These keep their defaults (empty, 0, false) when the intent has no extras; only goalId and
     * goalName are read later, in afterCompletePayment.
     */
    private var courseId = ""
    private var ctaText = 0
    private var courseName = ""
    private var goalId = ""
    private var goalName = ""
    private var enrollNow = false

    companion object Launcher {
        fun start(
            context: Context,
            goalId: String,
            courseId: String,
            goalName: String,
            ctaText: Int,
            courseName: String,
            enrollNow: Boolean,
        ) {
            val intent = Intent(context, GarviZaActivity::class.java)
            // NEW_TASK lets start() be called with a Context that is not an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // These keys must match the ones read in readIntentExtras; the fragment also receives
            // this same bundle.
            intent.putExtra("courseId", courseId)
            intent.putExtra("ctaText", ctaText)
            intent.putExtra("courseName", courseName)
            intent.putExtra("goalId", goalId)
            intent.putExtra("goalName", goalName)
            intent.putExtra("enrollNow", enrollNow)
            context.startActivity(intent)
        }
    }


    private fun readIntentExtras() {
        intent?.let {
            val bundle = it.extras
            if (bundle != null) {
                // A missing string key yields "" through the default, a missing ctaText yields 0
                // and a missing enrollNow yields false.
                courseId = bundle.getString("courseId", "")
                ctaText = bundle.getInt("ctaText")
                courseName = bundle.getString("courseName", "")
                goalId = bundle.getString("goalId", "")
                goalName = bundle.getString("goalName", "")
                enrollNow = bundle.getBoolean("enrollNow", false)
            }

        }
    }

    private fun init() {
        // The fields are filled first; the fragment is built from the raw extras bundle, not from
        // these fields.
        readIntentExtras()
        initFragment()
    }

    private fun initFragment() {
        val bundle = intent.extras
        // With no extras no fragment is added, and the container stays empty.
        bundle?.let {
            FragmentNavigator.replace(
                activity = this,
                containerId = R.id.super_course_curriculum_fragment,
                fragment = GarviZaFragment.newInstance(bundle),
                tag = "GarviZaFragment"
            )
        }


    }

    fun afterCompletePayment() {
        // The goal id and name come from the launch extras; finish() removes this screen from the
        // back stack once the next one is launched.
        ObdaRiaActivity.launch(this, goalId, goalName)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout has to be set before init() so that the fragment container view exists when
        // the fragment is replaced into it.
        binding = DataBindingUtil.setContentView(
            this, R.layout.activity_super_course_curriculum
        )
        init()
    }

    /**
     * EventBus calls this on the main thread, and only between onStart and onStop, while the
     * activity is registered.
     */
    fun onEventMainThread(event: EventTellaNiaItemClicked) {
        // The page suggestion is stored before routing, so the goal selection flow can read it.
        // Then this screen closes.
        AppPrefs.setDashboardPageSuggestion("goalSelectionPage")
        GoalSelectionRouter.post(
            Pair2(
                this,
                GoalSelectionRouter.Destination.Page("")
            )
        )
        finish()
    }

    override fun onStart() {
        super.onStart()
        // Checking first avoids a second registration if onStart runs again without a matching
        // onStop.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onStop() {
        // Unregistering before super.onStop stops events from reaching a stopped activity.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onStop()
    }

    override fun onUiChangeShowGoalTransactionSuccess(data: Any?) {
        super.onUiChangeShowGoalTransactionSuccess(data)
        // Only a Boolean true triggers the post-payment flow; null, false or any other type does
        // only the base handling.
        if (data is Boolean && data) {
            afterCompletePayment()
        }
    }

    override fun openAllPaymentActivity(purchaseModel: ToPurchaseModel) {
        // apply sets screen on the caller's model and returns that same object, which is then
        // passed to the payment contract.
        val purchaseObj = purchaseModel.apply { screen = "DalteVia Curriculum Page"
        }
        openAllPaymentIntentContract.launch(purchaseObj)
    }

}
