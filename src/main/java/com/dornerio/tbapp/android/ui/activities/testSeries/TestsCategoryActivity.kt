/*
 * Started by start, or by open, which accepts a null context. The category name becomes the
 * toolbar title, and tapping the toolbar finishes the screen. The category id goes to
 * TestsListByCategoryFragment, which is added once to the container.
 */
package com.dornerio.tbapp.android.ui.activities.testSeries

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import app.extensions.FragmentNavigator
import com.dornerio.tbapp.R
import com.dornerio.tbapp.android.ui.activities.testSeries.fragments.testCategory.testSeriesCategoriesDetails.TestsListByCategoryFragment
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import com.dornerio.tbapp.base.utils.ToolbarUtils

/** The test series of one exam category, under a toolbar titled with the category's name. */
class TestsCategoryActivity : BaseActivity() {

    companion object {
        private const val CATEGORY_ID = "category_id"
        private const val CATEGORY_NAME = "category_name"

        fun start(context: Context, categoryId: String?, categoryName: String?) {
            val intent = Intent(context, TestsCategoryActivity::class.java)
                .putExtra(CATEGORY_ID, categoryId)
                .putExtra(CATEGORY_NAME, categoryName)
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }

        /**
         * With a null context nothing is started.
         */
        fun open(context: Context?, categoryId: String?, categoryName: String?) {
            context?.let { start(it, categoryId, categoryName) }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_tests_category)
        val toolbar = findViewById<Toolbar>(R.id.toolbar_actionbar)
        // A missing name extra gives an empty title, and the value returned by setupToolbar gets
        // the click listener that closes the screen.
        ToolbarUtils.setupToolbar(toolbar, intent.getStringExtra(CATEGORY_NAME).orEmpty(), "")
            .setOnClickListener { finish() }
        // The fragment is added only on first creation, because the fragment manager restores it
        // after recreation; a missing id is passed on as "".
        if (savedInstanceState == null) {
            FragmentNavigator.addFragment(
                this,
                R.id.tests_category_container,
                TestsListByCategoryFragment.newInstance(intent.getStringExtra(CATEGORY_ID).orEmpty()),
                "TestsListByCategoryFragment"
            )
        }
    }
}
