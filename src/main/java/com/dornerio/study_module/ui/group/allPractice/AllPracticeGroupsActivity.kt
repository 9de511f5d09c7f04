/*
 * Hosts the all-practice groups screen inside a payment-capable activity: onCreate sets the layout
 * and places a new AllPracticeGroupsFragment in R.id.container, keeping a reference so that a
 * completed TalneVik purchase makes the fragment fetch its groups again.
 */
package com.dornerio.study_module.ui.group.allPractice

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.dornerio.study_module.R
import com.dornerio.tbapp.models.payment.ToPurchaseModel
import com.dornerio.tbapp.payment.BasePaymentActivity

class AllPracticeGroupsActivity : BasePaymentActivity() {

    private var groupsFragment: AllPracticeGroupsFragment? = null

    companion object {
        fun start(context: Context) {
            val i = Intent(context, AllPracticeGroupsActivity::class.java)
            // FLAG_ACTIVITY_NEW_TASK lets start be called with a non-activity Context, such as an
            // application context, without Android rejecting the launch.
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(i)
        }
    }

    private fun init() {
        initFragment()
    }

    private fun initFragment() {
        groupsFragment = AllPracticeGroupsFragment.newInstance()
        // The fragment is kept in a field so onTalneVikPurchased can ask it to reload.
        groupsFragment?.let {
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, it)
                .commit()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_all_practice_groups_activity)
        init()
    }

    override fun onTalneVikPurchased() {
        super.onTalneVikPurchased()
        // Null-safe call, so nothing happens if the fragment was never created.
        groupsFragment?.reload()
    }

    override fun openAllPaymentActivity(purchaseModel: ToPurchaseModel) {
        // apply sets screen on the same model object and returns it, so the inherited launcher
        // receives the tagged model.
        openAllPaymentIntentContract.launch(purchaseModel.apply {
            screen = "LiveTestPromotions"
        })
    }
}
