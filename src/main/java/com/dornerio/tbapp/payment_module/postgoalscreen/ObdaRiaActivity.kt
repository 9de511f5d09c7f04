/*
 * Hosts ObdaRiaFragment for one goal. launch packs the goal id, goal title and two navigation
 * flags into the intent, and onCreate reads them back. onCreate then clears the coupon popup and
 * purchase-state caches and places the fragment in the container. The fragment is added only on
 * first creation, so a recreated activity keeps the restored one.
 */
package com.dornerio.tbapp.payment_module.postgoalscreen

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.goal.state.BestCouponPopupManager
import app.goal.state.PurchaseStateCache
import com.dornerio.tbapp.payment.R

class ObdaRiaActivity : AppCompatActivity() {

    companion object {
        fun launch(
            context: Context,
            goalId: String,
            goalTitle: String,
            shouldNavigateToGoal: Boolean = true,
            shouldClearActivitiesAndRedirectToDashboard: Boolean = false
        ) {
            // These extra keys must match the strings onCreate reads; the last flag uses a
            // camel-case key, unlike the other three.
            val intent = Intent(context, ObdaRiaActivity::class.java).apply {
                putExtra("goal_id", goalId)
                putExtra("goal_title", goalTitle)
                putExtra("should_navigate_to_goal", shouldNavigateToGoal)
                putExtra(
                    "shouldClearActivitiesAndRedirectToDashboard",
                    shouldClearActivitiesAndRedirectToDashboard,
                )
            }

            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_post_goal_enrollment)

        // A missing id or title throws and ends onCreate, so the screen works only when reached
        // through launch or an intent that carries both extras.
        val goalId = intent.getStringExtra("goal_id")
            ?: throw IllegalArgumentException("Goal Id Missing")
        val goalTitle = intent.getStringExtra("goal_title")
            ?: throw IllegalArgumentException("Goal Title Missing")
        val shouldNavigateToGoal = intent.getBooleanExtra("should_navigate_to_goal", true)
        val shouldClearActivitiesAndRedirectToDashboard = intent.getBooleanExtra(
            "shouldClearActivitiesAndRedirectToDashboard",
            false,
        )

        // Reset cached coupon popup and purchase state
        BestCouponPopupManager.clearAll()
        // Both caches are cleared on every onCreate, including after a configuration change, and
        // before the fragment is created.
        PurchaseStateCache.clear()

        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().run {
                replace(
                    R.id.fragmentContainer,
                    ObdaRiaFragment.create(
                        goalId,
                        goalTitle,
                        shouldNavigateToGoal,
                        shouldClearActivitiesAndRedirectToDashboard
                    )
                )
                // The commit runs synchronously, so the fragment is attached before onCreate
                // returns; allowing state loss avoids an exception if state was already saved.
                commitNowAllowingStateLoss()
            }
        }
    }
}
