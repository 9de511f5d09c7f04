/*
 * Hosts the help screen for one goal. start() packs a goal id and title into the launching intent.
 * onCreate inflates the layout, sets up the toolbar and, on a first launch only, adds a
 * SuperHelpFragment that receives the same two values as arguments. The id is mandatory, while the
 * title falls back to an empty string.
 */
package com.dornerio.tbapp.tb_super.postPurchase.dashboard.component.superHelp

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import app.api2.MarkerApi
import app.databinding2.FragmentContainerBinding
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import com.dornerio.tbapp.base.utils.ToolbarUtils
import com.dornerio.tbapp.tb_super.R
import app.extensions.FragmentNavigator

class SuperHelpActivity : BaseActivity(), MarkerApi {
    
    lateinit var binding: FragmentContainerBinding
    
    companion object {
        /**
         * The extra keys here must match the ones read by getGoalId and getGoalTitle, which
         * forward the values under the same names to the fragment's arguments.
         */
        fun start(context: Context, goalId: String, goalTitle: String) {
            val intent = Intent(context, SuperHelpActivity::class.java).apply {
                putExtra("goal_id", goalId)
                putExtra("goal_title", goalTitle)
            }
            context.startActivity(intent)
        }
    }
    
    private fun getGoalId(): String {
        val goalId = intent.getStringExtra("goal_id")
        // Throws IllegalArgumentException when the extra is absent, so launching without an id
        // fails as soon as the fragment is first created.
        require(goalId != null) { "Goal ID is required" }
        return goalId
    }

    private fun getGoalTitle(): String {
        return intent.getStringExtra("goal_title") ?: ""
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_help)
        
        initToolbar()
        // After recreation, the fragment manager restores the fragment it already holds, and
        // adding another here would stack a duplicate in the container.
        if (savedInstanceState == null) initFragment()
    }
    
    private fun initFragment() {
        val bundle = Bundle().apply {
            putString("goal_id", getGoalId())
            putString("goal_title", getGoalTitle())
        }
        
        val fragment = SuperHelpFragment.newInstance(bundle)
        FragmentNavigator.addFragment(
            this,
            binding.fragmentContainer.id,
            fragment,
            SuperHelpFragment.getFragmentTag()
        )
    }
    
    // Toolbar setup
    private fun initToolbar() {
        ToolbarUtils.setupToolbar(
            findViewById<View>(R.id.toolbar_actionbar) as Toolbar,
            getString(R.string.help),
            ""
        ).setOnClickListener {
            // A click anywhere on the view returned by setupToolbar triggers back navigation.
            onBackPressed()
        }
    }
}
