/*
 * Shows a quiz list, either for one category or opened with a filter. Each companion starter
 * writes category_id, category_name and should_show_filter extras. onCreate reads the name for the
 * toolbar title and then hands all extras to a QuizzesFragment. The sentinel "null_c_name" marks a
 * launch with no category, and the toolbar then shows the plain quizzes string. Extras must be
 * loaded before initToolbar runs, and the screen view is reported once per onCreate.
 */
package com.dornerio.tbapp.android.ui.activities.quizzes

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import app.analytics.BannerTexts
import app.analytics.events.GkPageViewEvent
import com.dornerio.tbapp.R
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import com.dornerio.tbapp.base.utils.ToolbarUtils
import utils.IntentExtrasUtils

class QuizzesActivity : BaseActivity() {

    /**
     * Starts empty and can become null from getStringExtra. Both null and the sentinel lead to the
     * plain quizzes title.
     */
    private var categoryName: String? = ""

    private fun loadExtras() {
        val extras = intent
        if (IntentExtrasUtils.hasExtra(extras, "category_name")) {
           categoryName = extras.getStringExtra("category_name")
        }
    }

    private fun trackScreenView() {
        BannerTexts().apply {
            this.heading = "QuizGlobal"
            this.caption = "QuizGlobal"
        }.also { bannerTexts ->
            AnalyticsTracker.trackScreenView(GkPageViewEvent(bannerTexts), baseContext)
        }
    }

    private fun initFragment() {
        val currentIntent = intent
        if (currentIntent != null) {
            val args = currentIntent.extras
            // Without extras no fragment is added. Every companion starter sets extras, so this
            // case only comes from launches that bypass them.
            if (args != null) {
                val fragment = QuizzesFragment.newInstance(args)
                // replace drops any fragment already in the container, including one restored
                // after recreation. commitNowAllowingStateLoss applies the change synchronously,
                // before onCreate goes on to track the screen view.
                supportFragmentManager.beginTransaction()
                    .replace(R.id.fragment_container_fl, fragment)
                    .commitNowAllowingStateLoss()
            }
        }
    }

    private fun initToolbar() {
        val toolbar = findViewById<View>(R.id.toolbar_actionbar) as Toolbar
        var toolbarTitle = getString(com.dornerio.tbapp.resource_module.R.string.quizzes)
        // For startForCategory with the name "History", the title becomes "History" plus a space
        // and the quizzes string.
        if (categoryName != null && categoryName != "null_c_name") toolbarTitle = "${categoryName!!} ${getString(com.dornerio.tbapp.resource_module.R.string.quizzes)}"
        ToolbarUtils.setupToolbar(toolbar, toolbarTitle, "")
            .setOnClickListener { onBackPressed() }
        setSupportActionBar(toolbar)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.quizzes_activity)

        loadExtras()
        initToolbar()
        initFragment()
        trackScreenView()
    }

    companion object {

        /** The extra that holds which quiz filter category to open first. */
        const val FILTER_POS = "filter_pos"

        fun start(
            context: Context
        ) {
            Intent(context, QuizzesActivity::class.java).apply {
                putExtra("category_id", "null_c_id")
                putExtra("category_name", "null_c_name")
                putExtra("should_show_filter", false)
                context.startActivity(this)
            }
        }

        fun startForCategory(
            context: Context,
            categoryId: String,
            categoryName: String
        ) {
            Intent(context, QuizzesActivity::class.java).apply {
                putExtra("category_id", categoryId)
                putExtra("category_name", categoryName)
                putExtra("should_show_filter", false)
                context.startActivity(this)
            }
        }

        fun startWithFilter(
            context: Context,
            filterPos: String
        ) {
            Intent(context, QuizzesActivity::class.java).apply {
                putExtra("category_id", "null_c_id")
                putExtra("category_name", "null_c_name")
                putExtra("should_show_filter", true)
                // Only this starter sets filter_pos, under the same key that FILTER_POS holds.
                putExtra("filter_pos", filterPos)
                context.startActivity(this)
            }
        }

    }
}
