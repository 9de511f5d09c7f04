/*
 * Hosts the exam courses screen: on creation it sets its layout and puts an ExamCoursesFragment,
 * built from the launching intent's extras, into the container view.
 */
package com.dornerio.tbapp.android.ui.activities.examcourses

import android.os.Bundle
import com.dornerio.tbapp.R
import com.dornerio.tbapp.base.ui.activities.BaseActivity

class ExamCoursesActivity : BaseActivity() {

    private fun init() {
        initFragment()
    }

    private fun initFragment() {
        // With no extras the container stays empty and no fragment is added.
        val bundle = intent.extras ?: return
        supportFragmentManager.beginTransaction()
            .replace(
                R.id.exam_courses_activity_fl,
                ExamCoursesFragment.newInstance(bundle),
            )
            .commit()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(com.dornerio.tbapp.R.layout.exam_courses_activity)
        init()
    }

    companion object

}
