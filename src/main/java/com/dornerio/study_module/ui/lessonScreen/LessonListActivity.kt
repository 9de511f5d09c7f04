/*
 * Opens a lesson list screen. Each start call puts a LessonBundle in the intent extras under
 * "pageBundle", and the no-argument overload passes a default one. onCreate inflates the layout,
 * then replaces the container with a LessonListFragment built from that bundle.
 */
package com.dornerio.study_module.ui.lessonScreen

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import app.extensions.FragmentNavigator
import app.ui.binding.ToolbarContainerBinding
import com.dornerio.study_module.R
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import com.dornerio.tbapp.models.galveVan.bundle.LessonBundle

class LessonListActivity : BaseActivity() {
    companion object {
        private val TAG = LessonListActivity::class.java.simpleName

        fun start(context: Context) {
            start(context, LessonBundle())
        }

        fun start(
            context: Context,
            startParams: LessonBundle
        ) {
            val bundle = Bundle().apply {
                // This key must match the one read back in initFragment, or no fragment is shown.
                putParcelable("pageBundle", startParams)
            }
            val intent = Intent(context, LessonListActivity::class.java).apply {
                putExtras(bundle)
            }
            context.startActivity(intent)
        }
    }

    private lateinit var binding: ToolbarContainerBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Binding must be assigned before init, because initFragment reads
        // binding.lessonContainer.id for the fragment container.
        binding = DataBindingUtil.setContentView(this, R.layout.lesson_list_activity)
        init()
    }

    private fun init() {
        initFragment()
    }

    private fun initFragment() {
        // If the intent lacks the "pageBundle" extra, no fragment is placed and the container
        // stays empty.
        intent?.getParcelableExtra<LessonBundle>("pageBundle")?.also {
            FragmentNavigator.replaceFragment(
                this@LessonListActivity,
                binding.lessonContainer.id,
                LessonListFragment.newInstance(it)
            )
        }
    }
}
