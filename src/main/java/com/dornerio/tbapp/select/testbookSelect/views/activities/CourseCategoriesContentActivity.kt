/*
 * Shows the courses of one category. The launch extras are passed unchanged as the fragment's
 * arguments, so the keys start writes must be the keys the fragment reads. The fragment is added
 * only on a fresh start, because the fragment manager restores it after recreation.
 */
package com.dornerio.tbapp.select.testbookSelect.views.activities

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.extensions.FragmentNavigator
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import com.dornerio.tbapp.select.R
import com.dornerio.tbapp.select.testbookSelect.views.fragments.CourseCategoriesContentFragment

/** Hosts the courses of one category (course_id, course_title, is_skill_course). */
class CourseCategoriesContentActivity : BaseActivity() {

    companion object {
        fun start(context: Context, categoryId: String, categoryTitle: String, isSkillCourse: Boolean) {
            val intent = Intent(context, CourseCategoriesContentActivity::class.java)
                .putExtra("course_id", categoryId)
                .putExtra("course_title", categoryTitle)
                .putExtra("is_skill_course", isSkillCourse)
            // Without an activity context there is no task to join, so a new task is requested.
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_course_categories_content)
        if (savedInstanceState == null) {
            // An intent with no extras at all adds no fragment, and the container stays empty.
            // start always writes three extras, so only some other launch could lead to this.
            intent.extras?.let {
                FragmentNavigator.addFragment(
                    this, R.id.course_categories_content_container,
                    CourseCategoriesContentFragment.newInstance(it), "CourseCategoriesContentFragment"
                )
            }
        }
    }
}
