/*
 * Opens the practice screen for one course. The companion builders pack a CourseInfo and a subject
 * title into the launching Intent, and onCreate reads them back. It then titles the toolbar from
 * the course text and hosts a PractiseTabsFragment that gets the same extras. The steps in init
 * must run in order, because the toolbar title needs the courseInfo that loadExtras sets. A screen
 * view is reported on every resume.
 */
package com.dornerio.tbapp.android.ui.activities.practice

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import app.analytics.events.ScreenViewEvent
import app.extensions.FragmentNavigator
import com.dornerio.tbapp.R
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import com.dornerio.tbapp.base.utils.ToolbarUtils
import com.dornerio.tbapp.doubt.R.id as DoubtIdResources
import com.dornerio.tbapp.models.practice.models.CourseInfo
import com.dornerio.tbapp.R.id as IdResources

class PracticeActivity : BaseActivity() {

    lateinit var tabsFragment: PractiseTabsFragment
    /**
     * Set only by loadExtras. If the launching Intent has no course_info, it stays unset and
     * initToolbar throws when it reads it.
     */
    private lateinit var courseInfo: CourseInfo

    private fun loadExtras() {
        intent.extras?.let { args ->
            if (args.containsKey("course_info")) {
                // The typed getParcelable overload exists only from API 33, so older devices take
                // the deprecated call. In either branch a null result makes the trailing !! throw.
                courseInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    args.getParcelable("course_info", CourseInfo::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    args.getParcelable("course_info") as CourseInfo?
                }!!
            }
            if (args.containsKey("subject_title"))
                args.getString("subject_title")!!
        }
    }

    private fun init() {
        loadExtras()
        initToolbar()
        initFragment()
    }

    private fun initFragment() {
        val getArgs = intent.extras
        // Reuses a fragment already in the container, such as one restored after a configuration
        // change, so a second copy is not stacked on top.
        var fragment = supportFragmentManager.findFragmentById(IdResources.fragment_container_fl) as PractiseTabsFragment?

        if (fragment == null) {
            fragment = PractiseTabsFragment.newInstance(getArgs)
            FragmentNavigator.showFragment(
                this,
                IdResources.fragment_container_fl,
                fragment
            )
        }
        tabsFragment = fragment
    }

    private fun initToolbar() {
        val toolbar = findViewById<View>(IdResources.toolbar_actionbar) as Toolbar
        // For course text "Physics", the title becomes "Physics" plus a space and the practice
        // string. A click on the view this returns goes back.
        ToolbarUtils.setupToolbar(
            toolbar,
            "${courseInfo.text} ${getString(com.dornerio.tbapp.resource_module.R.string.practice)}",
            ""
        ).setOnClickListener { onBackPressed() }
        setSupportActionBar(toolbar)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.practice_activity)
        init()
    }

    override fun onResume() {
        super.onResume()
        AnalyticsTracker.trackScreenView(ScreenViewEvent("Practice Module"), this)
    }

    companion object {

        fun start(
            context: Context,
            courseInfo: CourseInfo,
            subjectTitle: String = ""
        ) {
            val args = Bundle()
            args.run {
                putParcelable("course_info", courseInfo)
                putString("subject_title", subjectTitle)
            }
            Intent(context, PracticeActivity::class.java)
                .run {
                    putExtras(args)
                    context.startActivity(this)
                }
        }


        fun startForCourse(
            context: Context,
            id: String,
            title: String = "",
            subjectTitle: String = ""
        ) {
            // Only id and title come from the caller, and the other CourseInfo fields are fixed
            // constants here.
            val courseInfo = CourseInfo(id, 0, false, false, false, title, "", null)
            start(context, courseInfo, subjectTitle)
        }

    }
}
