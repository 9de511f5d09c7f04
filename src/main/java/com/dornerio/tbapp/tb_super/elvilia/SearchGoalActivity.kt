/*
 * Hosts the goal search screen in a single container. start opens it with FLAG_ACTIVITY_NEW_TASK,
 * which allows a context that is not an activity to launch it.
 */
package com.dornerio.tbapp.tb_super.elvilia

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.extensions.FragmentNavigator
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import com.dornerio.tbapp.tb_super.R

class SearchGoalActivity : BaseActivity() {
    companion object {
        fun start(context: Context) {
            Intent(context, SearchGoalActivity::class.java)
                .apply { addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) }
                .also { context.startActivity(it) }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search_goal)
        // Adds the fragment only on first creation. After a recreation the fragment manager
        // restores the existing fragment, so adding it again would stack a duplicate.
        if (savedInstanceState == null) {
            FragmentNavigator.loadFragment(
                this,
                R.id.container,
                SearchGoalFragment.createFragment(),
                SearchGoalFragment.tag
            )
        }
    }
}
