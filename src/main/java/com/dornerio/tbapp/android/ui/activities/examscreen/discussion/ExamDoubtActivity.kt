/*
 * Shows the discussion for one exam: a DoubtsFragment built for the exam id with a global default
 * bundle, under a toolbar titled with the discussion string and the exam name. onCreate sets the
 * layout and shows the toolbar include before adding the fragment and configuring the toolbar,
 * since both steps read the binding and the intent extras.
 */
package com.dornerio.tbapp.android.ui.activities.examscreen.discussion

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.databinding.DataBindingUtil
import bindings.ExamActivityBinding
import app.extensions.FragmentNavigator
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import com.dornerio.tbapp.base.utils.ToolbarUtils
import com.dornerio.tbapp.doubt.misc.DoubtsFragment
import com.dornerio.tbapp.resource_module.R

class ExamDoubtActivity : BaseActivity() {

    companion object {
        /**
         * Both values travel as extras; getExamId and getExamName fall back to empty strings when
         * they are absent.
         */
        fun start(context: Context, examId: String, examName: String) {
            val intent = Intent(context, ExamDoubtActivity::class.java)
            val bundle = Bundle()
            bundle.putString("exam_id", examId)
            bundle.putString("exam_name", examName)
            intent.putExtras(bundle)
            context.startActivity(intent)
        }
    }

    /**
     * Assigned in onCreate; reading mBinding before then throws.
     */
    private var binding: ExamActivityBinding? = null
    private val mBinding: ExamActivityBinding
        get() = binding!!

    private fun getExamId(): String {
        return intent.getStringExtra("exam_id") ?: ""
    }

    private fun getExamName(): String {
        return intent.getStringExtra("exam_name") ?: ""
    }

    private fun initFragment() {
        val extras = intent.extras
        if (extras != null) {
            // A fragment restored after recreation is reused, so only one is ever added under the
            // Doubts fragment tag.
            val fragment = supportFragmentManager.findFragmentById(com.dornerio.tbapp.R.id.exam_activity_fl) as DoubtsFragment?
            fragment ?: DoubtsFragment.createInstance(
                DoubtsFragment.createDefaultBundle(getExamId(),
                    "global"), false, null, false, true
            ).also {
                FragmentNavigator.addFragmentWithTag(this, com.dornerio.tbapp.R.id.exam_activity_fl, it, "Doubts fragment")
            }
        }
    }

    /**
     * configureToolbar returns an ImageView that setupToolbarActions turns into the back control.
     */
    private fun setupToolbar(): ImageView {
        val toolbar = mBinding.toolbarActionbar.toolbar
        return ToolbarUtils.configureToolbar(toolbar, getString(com.dornerio.tbapp.resource_module.R.string.discussion), getExamName())
    }

    private fun setupToolbarActions() {
        // Tapping the returned image runs onBackPressed.
        setupToolbar().setOnClickListener {
            onBackPressed()
        }
        setSupportActionBar(mBinding.toolbarActionbar.toolbar)
    }

    private fun setup() {
        setupToolbarActions()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, com.dornerio.tbapp.R.layout.exam_activity)
        // The binding must already be set here; the toolbar include is made visible before setup
        // configures it.
        mBinding.toolbarActionbar.root.visibility = View.VISIBLE
        initFragment()
        setup()
    }

}
