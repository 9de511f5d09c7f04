/*
 * start packs the goal id, goal title and tab number into the intent extras and launches the
 * screen. onCreate sets the layout and, only on first creation, adds SuperSearchFragment to the
 * container with all the extras as its arguments.
 */
package com.dornerio.tbapp.search.superSearchBar

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.extensions.FragmentNavigator
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import com.dornerio.tbapp.search.R

/** Search within one goal; the fragment reads goal_id, goal_title and tab_no from its arguments. */
class SuperSearchActivity : BaseActivity() {

    companion object {
        fun start(context: Context, goalId: String?, goalTitle: String?, tabNo: Int) {
            val intent = Intent(context, SuperSearchActivity::class.java)
                .putExtra("goal_id", goalId)
                .putExtra("goal_title", goalTitle)
                .putExtra("tab_no", tabNo)
            // Starting an activity from a context that is not an Activity requires
            // FLAG_ACTIVITY_NEW_TASK.
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_super_search)
        // After recreation the fragment manager restores the fragment itself; adding it again
        // would create a duplicate.
        if (savedInstanceState == null) {
            // An empty Bundle is used when there are no extras, so the fragment always gets
            // arguments.
            FragmentNavigator.addFragment(this, R.id.super_search_container, SuperSearchFragment.newInstance(intent.extras ?: Bundle()), "SuperSearchFragment")
        }
    }
}
