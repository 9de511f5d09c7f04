/*
 * Shows one custom group. The launcher puts all three values into a single params object under
 * "startBundle", and the whole extras bundle becomes the fragment's arguments. The fragment is
 * added only on a fresh start; after recreation the fragment manager restores it.
 */
package com.dornerio.tbapp.select.testbookSelect.views.activities

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.extensions.FragmentNavigator
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import com.dornerio.tbapp.models.customGroups.singleGroup.CustomGroupParams
import com.dornerio.tbapp.select.R
import com.dornerio.tbapp.select.testbookSelect.views.fragments.CustomGroupFragment

/** Hosts the custom group page; the fragment reads its group from the "startBundle" argument. */
class CustomGroupActivity : BaseActivity() {

    companion object {
        private const val START_BUNDLE = "startBundle"

        fun launch(context: Context, superGroupId: String, customGroupId: String, isSkillCourse: Boolean) {
            val intent = Intent(context, CustomGroupActivity::class.java)
                .putExtra(START_BUNDLE, CustomGroupParams(superGroupId, customGroupId, isSkillCourse))
            // Without an activity context there is no task to join, so a new task is requested.
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_custom_group)
        if (savedInstanceState == null) {
            // Empty extras mean no fragment is added; launch always writes the params, so only
            // some other launch could lead to this.
            intent.extras?.let {
                FragmentNavigator.addFragment(this, R.id.custom_group_container, CustomGroupFragment.newInstance(it), "CustomGroupFragment")
            }
        }
    }
}
