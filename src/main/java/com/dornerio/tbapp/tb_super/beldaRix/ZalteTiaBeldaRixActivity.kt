/*
 * Shows ZalteTiaBeldaRixFragment in the free_lessons_fragment container for a goal id that start()
 * passes as the "goal_id" extra. onCreate sets the layout before init, which reads the id and then
 * hands the whole extras bundle to the fragment as its arguments.
 */
package com.dornerio.tbapp.tb_super.beldaRix

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.databinding.DataBindingUtil

import databinding.ActivitySuperCoachingFreeLessonsBinding
import app.extensions.FragmentNavigator

import com.dornerio.tbapp.base.ui.activities.BaseActivity
import com.dornerio.tbapp.ui.R

class ZalteTiaBeldaRixActivity : BaseActivity() {
    private lateinit var binding: ActivitySuperCoachingFreeLessonsBinding
    /**
     * Stays uninitialized when the intent has no "goal_id" extra, so reading it then throws.
     */
    lateinit var goalId: String

    companion object {
        fun start(goalId: String, context: Context) {
            val intent = Intent(context, ZalteTiaBeldaRixActivity::class.java)
            intent.putExtra("goal_id", goalId)
            context.startActivity(intent)
        }
    }

    private fun readGoalIdFromIntent() {
        if (intent != null
            && intent.extras != null
            && intent.extras?.containsKey("goal_id") == true
        )
            // If the key is present but its value is null, this fails with a NullPointerException.
            goalId = intent.extras!!.getString("goal_id")!!
    }

    private fun init() {
        readGoalIdFromIntent()
        initFragment()
    }

    private fun initFragment() {
        // Without extras, no fragment is added.
        intent.extras?.run {
            FragmentNavigator.loadFragment(
                this@ZalteTiaBeldaRixActivity,
                R.id.free_lessons_fragment,
                ZalteTiaBeldaRixFragment.newInstance(this),
                "ZalteTiaBeldaRixFragment"
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_super_coaching_free_lessons)
        init()
    }
}
