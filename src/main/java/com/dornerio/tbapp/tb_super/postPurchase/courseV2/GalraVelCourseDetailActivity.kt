/*
 * Hosts the purchased-course detail screen: the companion `start` packs goal, tag, tab and title
 * values into Intent extras and launches this activity. `onCreate` inflates the layout through
 * data binding, copies the extras into fields, and on first creation only adds
 * `GalraVelCourseDetailFragment` into `super_purchased_course_detail_fragment`. The fragment
 * receives the very same extras Bundle as its arguments, so the key strings written in `start`
 * must match the ones the fragment reads.
 */
package com.dornerio.tbapp.tb_super.postPurchase.courseV2

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import app.databinding2.FrameBaseBinding
import app.extensions.FragmentNavigator.addFragment
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import com.dornerio.tbapp.tb_super.R

class GalraVelCourseDetailActivity : BaseActivity() {

    companion object {

        /**
         * FLAG_ACTIVITY_NEW_TASK lets callers pass a non-Activity context such as an application
         * context, which Android otherwise rejects when starting an activity.
         */
        fun start(
            context: Context,
            goalId: String,
            goalTitle: String,
            subCategoryId: String,
            customTagId: String,
            tabIndex: Int,
            subCategoryTitle: String,
        ) {
            val intent = Intent(context, GalraVelCourseDetailActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            with(intent) {
                putExtra("customTagId", customTagId)
                // The subCategoryId argument is stored under the key "courseTagId", which is the
                // key both `readIntentExtras` and the fragment read it back from.
                putExtra("courseTagId", subCategoryId)
                putExtra("goal_title", goalTitle)
                putExtra("goal_id", goalId)
                putExtra("tabIndex", tabIndex)
                putExtra("subCategoryTitle", subCategoryTitle)
            }
            context.startActivity(intent)
        }
    }

    private var tabIndex: Int = 0

    private var goalId: String = ""

    private var goalTitle: String = ""

    private var courseTagId: String = ""

    private var customTagId: String = ""

    private var subCategoryTitle: String = ""

    private lateinit var binding: FrameBaseBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(
            this,
            R.layout.activity_super_purchased_course_detail
        )
        init(savedInstanceState)
    }

    private fun init(savedInstanceState: Bundle?) {
        readIntentExtras()
        // When the activity is recreated, the fragment manager restores the existing fragment
        // itself, so adding it again would put a second copy into the container.
        if (savedInstanceState == null) initFragment()
    }

    private fun readIntentExtras() {
        // When there are no extras, the fields keep their defaults, that is empty strings and
        // tabIndex 0.
        intent?.extras?.also {
            goalId = it.getString("goal_id", "")
            goalTitle = it.getString("goal_title", "")
            courseTagId = it.getString("courseTagId", "")
            customTagId = it.getString("customTagId", "")
            tabIndex = it.getInt("tabIndex")
            subCategoryTitle = it.getString("subCategoryTitle", "")
        }
    }

    private fun initFragment() {
        // If extras are null, no fragment is added and the container stays empty.
        intent.extras?.apply {
            addFragment(
                this@GalraVelCourseDetailActivity,
                R.id.super_purchased_course_detail_fragment,
                GalraVelCourseDetailFragment.newInstance(this),
                "GalraVelCourseDetailFragment"
            )
        }
    }
}
