/*
 * Shows the curriculum fragment and passes it the launch extras unchanged, so each launch helper
 * only has to write extras under the keys in the companion. All helpers go through createIntent,
 * which writes the common keys. launchCourse adds the module and demo keys on top of those. The
 * fragment is added only on a fresh start, because after recreation the fragment manager restores
 * it.
 */
package com.dornerio.tbapp.select.selectCourseCurriculum.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import com.dornerio.tbapp.select.R
import com.dornerio.tbapp.select.selectCourseCurriculum.views.fragments.SelectCourseCurriculumFragment

/** Hosts the course curriculum (what is covered) of a course, opened on the subject tab [KEY_POSITION]. */
class SelectCourseCurriculumActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_select_course_curriculum)
        // On recreation the restored fragment is already in the container, and replacing it again
        // would throw away its saved state.
        if (savedInstanceState == null) {
            // With no extras an empty bundle is passed, so the fragment falls back to its own
            // defaults for every key.
            val fragment = SelectCourseCurriculumFragment.newInstance(intent.extras ?: Bundle())
            supportFragmentManager.beginTransaction()
                .replace(R.id.course_curriculum_container, fragment)
                .commit()
        }
    }

    companion object {
        const val KEY_COURSE_ID = "course_id"
        const val KEY_POSITION = "set_position"
        const val KEY_COURSE_NAME = "course_name"
        const val KEY_GOAL_ID = "goal_id"
        const val KEY_GOAL_TITLE = "goal_title"
        const val KEY_IS_SKILL_COURSE = "is_skill_course"
        const val KEY_IS_SUPER_COURSE = "is_super_course"
        const val KEY_COUPON_CODE = "couponCode"
        const val KEY_FROM_COURSE_TAB = "from_course_tab"
        const val KEY_MODULE_ID = "module_id"
        const val KEY_MODULE_TYPE = "module_type"
        const val KEY_IS_DEMO = "is_demo"

        /**
         * Writes every common key even when its value is null or a default. For example, start
         * with only a course id still yields position 0, both flags false and null name, coupon
         * and goal extras.
         */
        @JvmStatic
        fun createIntent(
            context: Context,
            courseId: String?,
            position: Int = 0,
            name: String? = null,
            isSkillCourse: Boolean = false,
            fromCourseTab: Boolean = false,
            couponCode: String? = null,
            isDalteVia: Boolean = false,
            goalId: String? = null,
            goalTitle: String? = null
        ): Intent = Intent(context, SelectCourseCurriculumActivity::class.java).apply {
            putExtra(KEY_COURSE_ID, courseId)
            putExtra(KEY_POSITION, position)
            putExtra(KEY_COURSE_NAME, name)
            putExtra(KEY_IS_SKILL_COURSE, isSkillCourse)
            putExtra(KEY_FROM_COURSE_TAB, fromCourseTab)
            putExtra(KEY_COUPON_CODE, couponCode)
            putExtra(KEY_IS_SUPER_COURSE, isDalteVia)
            putExtra(KEY_GOAL_ID, goalId)
            putExtra(KEY_GOAL_TITLE, goalTitle)
        }

        @JvmStatic
        @JvmOverloads
        fun start(
            context: Context,
            courseId: String?,
            position: Int = 0,
            name: String? = null,
            isSkillCourse: Boolean = false,
            fromCourseTab: Boolean = false,
            couponCode: String? = null
        ) {
            // Takes any Context and adds no new-task flag; launchCourse, by contrast, requires an
            // Activity.
            context.startActivity(createIntent(context, courseId, position, name, isSkillCourse, fromCourseTab, couponCode))
        }

        /**
         * A Java-facing form with five required arguments; fromCourseTab and couponCode stay at
         * their defaults.
         */
        @JvmStatic
        fun startActivity(context: Context, courseId: String?, position: Int, name: String?, isSkillCourse: Boolean) =
            start(context, courseId, position, name, isSkillCourse)

        /** The curriculum of a super (goal) course. */
        @JvmStatic
        fun launchWithParams(
            context: Context, courseId: String?, position: Int, name: String?, isDalteVia: Boolean,
            goalId: String?, goalTitle: String?
        ) {
            // Adds only the super course flag and the goal id and title; the skill flag,
            // course-tab flag and coupon stay at their defaults.
            context.startActivity(
                createIntent(context, courseId, position, name, isDalteVia = isDalteVia, goalId = goalId, goalTitle = goalTitle)
            )
        }

        @JvmStatic
        fun launchWithDefaults(context: Context, courseId: String?, position: Int, name: String?, isDalteVia: Boolean = false) {
            // The smallest launcher: course, tab position, name and the optional super course
            // flag.
            context.startActivity(createIntent(context, courseId, position, name, isDalteVia = isDalteVia))
        }

        /** Opened from a demo deep link: the curriculum, with the module the link names. */
        @JvmStatic
        fun launchCourse(
            activity: Activity, courseId: String?, position: Int, name: String?, moduleId: String?,
            moduleType: String?, isDemo: Boolean, isSkillCourse: Boolean
        ) {
            // isSkillCourse goes in as createIntent's fifth positional argument, which is the
            // skill flag. The module and demo extras are then added to the same intent before it
            // is started.
            activity.startActivity(createIntent(activity, courseId, position, name, isSkillCourse).apply {
                putExtra(KEY_MODULE_ID, moduleId)
                putExtra(KEY_MODULE_TYPE, moduleType)
                putExtra(KEY_IS_DEMO, isDemo)
            })
        }
    }
}
