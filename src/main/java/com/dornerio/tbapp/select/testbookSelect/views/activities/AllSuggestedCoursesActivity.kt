/*
 * Shows the suggested courses list fragment, choosing between the select list and the skill list
 * by the one flag the start helper writes. The fragment is added only on a fresh start; after
 * recreation the fragment manager restores it.
 */
package com.dornerio.tbapp.select.testbookSelect.views.activities

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.extensions.FragmentNavigator
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import com.dornerio.tbapp.select.R
import com.dornerio.tbapp.select.testbookSelect.views.fragments.AllSuggestedCoursesFragment

/** Hosts the list of all suggested courses, or of upcoming skill courses when started for skills. */
class AllSuggestedCoursesActivity : BaseActivity() {

    companion object {
        private const val IS_SKILL_COURSE = "is_skill_course"

        fun start(context: Context, isSkillCourse: Boolean) {
            val intent = Intent(context, AllSuggestedCoursesActivity::class.java)
                .putExtra(IS_SKILL_COURSE, isSkillCourse)
            // Starting an activity from a non-activity context needs FLAG_ACTIVITY_NEW_TASK,
            // because such a context has no task to add the activity to.
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_all_suggested_courses)
        // Adding the fragment again after recreation would stack a second copy on top of the
        // restored one.
        if (savedInstanceState == null) {
            // A missing extra reads as false, which gives the select list rather than the skill
            // list.
            val isSkillCourse = intent.getBooleanExtra(IS_SKILL_COURSE, false)
            FragmentNavigator.addFragment(
                this, R.id.all_suggested_courses_container,
                AllSuggestedCoursesFragment.newInstance(isSkillCourse), "AllSuggestedCoursesFragment"
            )
        }
    }
}
