/*
 * Hosts one list fragment under a custom toolbar. start() launches the activity for a result and
 * packs a title and a target id into the intent. onCreate binds the layout and sets up the toolbar
 * from those extras. On first creation only, it passes the whole extras bundle to the fragment as
 * its arguments. The toolbar's search item sends a navigation event, and the back button uses the
 * normal back handling.
 */
package com.dornerio.tbapp.android.ui.activities.dashboard.passes

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import app.databinding5.CourseExamListActivityBinding
import app.extensions.FragmentNavigator
import com.dornerio.tbapp.R.id as IdResources
import com.dornerio.tbapp.ui.R.id as UiIdResources
import com.dornerio.tbapp.android.ui.activities.examscreen.ExamScreenActivity
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import com.dornerio.tbapp.resource_module.R
import app.channel.LegacyModule

class CourseExamListActivity : BaseActivity() {

    private lateinit var binding: CourseExamListActivityBinding

    companion object {
        /**
         * The context must be an AppCompatActivity or the cast throws; the result comes back to
         * that activity under ExamScreenActivity's request code.
         */
        fun start(context: Context, targetId: String, title: String) {
            (context as AppCompatActivity).startActivityForResult(Intent(context, CourseExamListActivity::class.java).apply {
                // The fragment reads these same two keys from its arguments, because initFragment
                // passes the extras straight through.
                putExtra("Title", title)
                putExtra("TargetId", targetId)
            }, ExamScreenActivity.requestCode)
        }
    }

    private val titleExtra: String? get() = intent.getStringExtra("Title")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, com.dornerio.tbapp.R.layout.item_course_exam_list_rv_activity)

        setupToolbar()

        // After recreation the fragment manager restores the existing fragment, so adding it again
        // here would stack a second copy.
        if (savedInstanceState == null) initFragment()
    }

    private fun setupToolbar() {
        binding.toolbarLayout.toolbar.inflateMenu(com.dornerio.tbapp.ui.R.menu.video_list)
        binding.toolbarLayout.toolbar.setOnMenuItemClickListener { onMenuItemClick(this, it) }

        binding.toolbarLayout.titleLayout.titleView.visibility = View.VISIBLE
        findViewById<TextView>(UiIdResources.toolbar_title_tv).text = titleExtra
        binding.toolbarLayout.backButton.setImageResource(R.drawable.ic_menu_back)
        binding.toolbarLayout.backButton.setOnClickListener { onBackClick(this, it) }
    }

    private fun initFragment() {
        FragmentNavigator.addFragment(
            this,
            IdResources.course_exam_list_container,
            CourseExamListFragment.newInstance(intent.extras!!),
            "CourseExamListFragment"
        )
    }

    private fun onMenuItemClick(activity: CourseExamListActivity, it: MenuItem): Boolean {
        when (it.itemId) {
            UiIdResources.video_list_action_search -> activity.openSearch()
        }
        // Returns true for every item, so clicks on items other than search are consumed too.
        return true
    }

    private fun onBackClick(activity: CourseExamListActivity, view: View) {
        activity.onBackPressed()
    }

    private fun openSearch() {
        LegacyModule.sendEvent(Triple(this, "global_page", LegacyModule.NavigationEvent.START_SEARCH_ACTIVITY))
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
    }
}
