package com.dornerio.tbapp.select.purchased_skillDashboard

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import databinding.ActivitySkillAllLiveCoursesBinding
import app.extensions.FragmentNavigator
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import com.dornerio.tbapp.select.R

/**
 * Hosts [AlteMexFragment] and hands the intent extras to it as arguments.
 */
class AlteMexActivity : BaseActivity() {

    companion object {
        fun launch(
            context: Context, courseId: String, courseName: String, isPremium: Boolean,
            isSkillCourse: Boolean, isDalteVia: Boolean = false, isFreeCourse: Boolean,
            isViewAllAssignment: Boolean = false
        ) {
            context.startActivity(
                Intent(context, AlteMexActivity::class.java).apply {
                    // FLAG_ACTIVITY_NEW_TASK lets launch be called with a non-activity context
                    // such as the application context, which otherwise throws on startActivity.
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    // These keys must match the ones read back here and in AlteMexFragment; a
                    // renamed key silently yields the default (empty string or false).
                    putExtra("course_id", courseId)
                    putExtra("course_name", courseName)
                    putExtra("is_premium", isPremium)
                    putExtra("is_skill_course", isSkillCourse)
                    // isDalteVia has no field here; it only travels inside the extras bundle
                    // that is passed whole to the fragment.
                    putExtra("is_super_course", isDalteVia)
                    putExtra("is_free_course", isFreeCourse)
                    putExtra("is_view_all_assignment", isViewAllAssignment)
                }
            )
        }
    }

    private lateinit var binding: ActivitySkillAllLiveCoursesBinding
    private var courseId: String = ""
    private var courseName: String? = ""
    private var isFreeCourse: Boolean = false
    private var isPremium: Boolean = false
    private var isViewAllAssignment: Boolean = false

    private var isSkillCourse: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must be set before init, because the fragment is added into a container that
        // lives in this layout.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_skill_all_live_courses)
        init(savedInstanceState)
    }

    /**
     * Reads the course details and flags from the intent extras.
     */
    private fun readIntentExtras() {
        // With no extras the fields keep their defaults: empty course id and every flag false.
        intent?.extras?.let { bundle ->
            courseId = bundle.getString("course_id", "")
            courseName = bundle.getString("course_name", "")
            isFreeCourse = bundle.getBoolean("is_free_course")
            isPremium = bundle.getBoolean("is_premium")
            isViewAllAssignment = bundle.getBoolean("is_view_all_assignment")

            isSkillCourse = bundle.getBoolean("is_skill_course")
        }
    }

    private fun init(savedInstanceState: Bundle?) {
        readIntentExtras()
        if (savedInstanceState == null) initFragment()
    }

    private fun initFragment() {
        // The whole extras bundle becomes the fragment's arguments, so no fragment is added when
        // the activity was started without extras.
        intent.extras?.let { bundle ->
            FragmentNavigator.addFragment(
                aCont = this,
                containerId = R.id.skill_all_live_course_fragment,
                fragment = AlteMexFragment.newInstance(bundle),
                tag = "AlteMexFragment"
            )
        }
    }
}
