/*
 * Hosts a course resource list: start packs the resource type, course id and course name into the
 * launching intent. onCreate builds the toolbar from those extras and then places
 * CourseResourceFragment, which receives the whole extras bundle. The companion holds the extra
 * keys and exposes each as a getter function, and three of them also as properties, so callers in
 * either style read the same strings. The binding is filled in onCreate before init runs, and the
 * toolbar setup relies on that order.
 */
package com.dornerio.tbapp.android.courseResource.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import com.dornerio.tbapp.R
import com.dornerio.tbapp.android.courseResource.ui.fragment.CourseResourceFragment
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import com.dornerio.tbapp.base.utils.ToolbarUtils
import app.databinding5.ActivityCourseResourceBinding

class CourseResourceActivity : BaseActivity() {
    private var binding: ActivityCourseResourceBinding? = null

    companion object {
        private const val RESOURCE_TYPE_KEY = "resource_type"
        private const val COURSE_ID_KEY = "course_id"
        private const val COURSE_NAME_KEY = "course_name"
        private const val MODULE_TYPE_KEY = "module_type"

        fun start(context: Context, type: String, courseId: String, courseName: String) {
            val intent = Intent(context, CourseResourceActivity::class.java).apply {
                putExtra(getResourceTypeKey(), type)
                putExtra(getCourseIdKey(), courseId)
                putExtra(getCourseNameKey(), courseName)
            }
            context.startActivity(intent)
        }
        fun getCourseIdKey(): String { return COURSE_ID_KEY }
        fun getCourseNameKey(): String { return COURSE_NAME_KEY }
        fun getResourceTypeKey(): String { return RESOURCE_TYPE_KEY }
        fun getModuleTypeKey(): String { return MODULE_TYPE_KEY }

        /** The same keys as properties, as the resource fragments read them. */
        val resourceTypeKey: String @JvmName("resourceTypeKeyValue") get() = RESOURCE_TYPE_KEY
        val courseIdKey: String @JvmName("courseIdKeyValue") get() = COURSE_ID_KEY
        val courseNameKey: String @JvmName("courseNameKeyValue") get() = COURSE_NAME_KEY
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_course_resource)
        init()
    }

    private fun getCourseName(): String {
        // A missing intent or missing extra yields an empty string rather than null.
        return intent?.getStringExtra(COURSE_NAME_KEY) ?: ""
    }

    fun init() {
        initToolbar()
        initFragment()
    }

    private fun initFragment() {
        // If the activity was launched without extras, no fragment is added and the container
        // stays empty; keys such as module type reach the fragment only if the caller put them in
        // the intent.
        intent.extras?.let {
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, CourseResourceFragment.newInstance(it), "")
                .commit()
        }
    }

    private fun initToolbar() {
        // The double-bang throws if this runs before onCreate has set the binding or if the layout
        // has no included toolbar.
        val toolbar: Toolbar = binding?.toolbar?.toolbar!!
        ToolbarUtils.setupToolbar(toolbar, getSubtitle(), getCourseName())
            .setOnClickListener {
                onBackPressed()
            }
    }

    // Falls back to the course name for unknown or missing resource types.
    private fun getSubtitle(): String {
        // Matching is exact and case-sensitive, so "notes" or a null type falls to the course
        // name; a missing name with an unknown type therefore gives an empty subtitle.
        return when (intent?.getStringExtra(RESOURCE_TYPE_KEY)) {
            "Notes" -> getString(com.dornerio.tbapp.resource_module.R.string.all_notes)
            "Practice" -> getString(com.dornerio.tbapp.resource_module.R.string.all_practice)
            "Quiz" -> getString(com.dornerio.tbapp.resource_module.R.string.all_quizzes)
            "Test" -> getString(com.dornerio.tbapp.resource_module.R.string.all_tests)
            else -> getCourseName()
        }
    }
}
