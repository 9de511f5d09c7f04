/*
 * Opens the preparation screen for one exam. `start` packs the exam id and name as intent extras.
 * `onCreate` binds the layout, places a `PreparationFragment` in the `exam_activity_fl` container
 * with those extras as its arguments, and then sets up the toolbar. The fragment reads `exam_id`
 * from that same bundle, so the key strings used here and there must match.
 */
package com.dornerio.tbapp.android.ui.activities.examscreen.preparation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import com.dornerio.tbapp.base.utils.ToolbarUtils
import com.dornerio.tbapp.ui.R
import app.databinding5.ExamActivityBindingBase
import app.extensions.FragmentNavigator

class ExamPreparationActivity : BaseActivity() {
    private var binding: ExamActivityBindingBase? = null

    companion object Launcher {
        /**
         * Callers should open the screen through this method so both extras are present, because
         * without extras `initFragment` adds no fragment.
         */
        fun start(context: Context, examId: String, examName: String) {
            val intent = Intent(context, ExamPreparationActivity::class.java)
            val bundle = Bundle()
            bundle.putString("exam_id", examId)
            bundle.putString("exam_name", examName)
            intent.putExtras(bundle)
            context.startActivity(intent)
        }

        @JvmStatic
        private fun onToolbarBackClick(activity: ExamPreparationActivity, view: View) {
            activity.onBackPressed()
        }
    }

    private fun setupViews() {
        binding?.toolbarLayout?.bannerLayout?.advertisementBannerContainer?.visibility = View.VISIBLE

        val examName = intent?.getStringExtra("exam_name")
        // Falls back to "NA" when the intent carries no exam name.
        findViewById<TextView>(R.id.toolbar_title_tv).text = examName ?: "NA"

        // Without a binding or toolbar the method stops here, after the banner and title have
        // already been set.
        val toolbar = binding?.toolbarLayout?.toolbar ?: return
        with(toolbar) {
            visibility = View.VISIBLE

            val backNavigationButton = ToolbarUtils.configureToolbar(
                this,
                getString(com.dornerio.tbapp.resource_module.R.string.prep_strategy),
                examName
            )

            with(backNavigationButton) {
                setImageResource(com.dornerio.tbapp.resource_module.R.drawable.ic_menu_back)
                // Back taps go through `onBackPressed`, so they act like the system back action.
                setOnClickListener { view -> onToolbarBackClick(this@ExamPreparationActivity, view) }
            }
        }
    }

    private fun initFragment() {
        val args = intent.extras

        // Skips adding when the container already holds a fragment, such as one the fragment
        // manager restored after recreation, so two copies are never stacked.
        if (args != null &&
            supportFragmentManager.findFragmentById(com.dornerio.tbapp.R.id.exam_activity_fl) as PreparationFragment? == null
        ) {
            val prepFragment = PreparationFragment.newInstance(args)
            FragmentNavigator.loadFragment(
                this@ExamPreparationActivity,
                com.dornerio.tbapp.R.id.exam_activity_fl,
                prepFragment,
                "Doubts fragment"
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding =
            DataBindingUtil.setContentView(this, com.dornerio.tbapp.R.layout.exam_preparation_activity)
        initFragment()
        setupViews()
    }
}
