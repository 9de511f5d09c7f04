/*
 * Hosts the course animation screen by placing a CourseScreenAnimationFragment, built from the
 * intent extras, into the container. The extras must be present or the !! throws.
 */
package com.dornerio.tbapp.android.courseScreen.courseScreenAnimation

import android.os.Bundle
import com.dornerio.tbapp.R
import com.dornerio.tbapp.base.ui.activities.BaseActivity

class CourseScreenAnimationActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val intent = intent.extras
        setContentView(R.layout.course_screen_animation_activity)
        // Runs only on first creation, because after recreation the fragment manager restores the
        // existing fragment.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, CourseScreenAnimationFragment.newInstance(intent!!))
                .commit()
        }
    }
}
