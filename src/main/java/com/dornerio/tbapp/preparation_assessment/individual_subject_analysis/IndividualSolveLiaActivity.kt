/*
 * Hosts IndividualSolveLiaFragment for a pair of subject and target ids. start passes the ids as
 * extras after rejecting empty values, and buildArguments copies them into the fragment's
 * arguments. The fragment is added under a fixed tag only when savedInstanceState is null, which
 * leaves a restored fragment in place after recreation.
 */
package com.dornerio.tbapp.preparation_assessment.individual_subject_analysis

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.extensions.FragmentNavigator
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import com.dornerio.tbapp.preparation_assessment.R
import utils.IntentExtrasUtils
import androidx.core.os.bundleOf

class IndividualSolveLiaActivity : BaseActivity() {

    companion object {

        /**
         * An empty subject or target id silently does nothing. A null context also starts nothing,
         * because the call returns before building the intent.
         */
        fun start(context: Context?, subjectId: String, targetId: String) {
            if (context == null || subjectId.isEmpty() || targetId.isEmpty()) return
            val intent = Intent(context, IndividualSolveLiaActivity::class.java).apply {
                putExtra("subjectId", subjectId)
                putExtra("targetId", targetId)
            }
            context?.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_preparation_assessment_landing)

        val bundle = buildArguments()

        if (savedInstanceState == null) {
            FragmentNavigator.replaceFragment(
                activity = this,
                id = R.id.assessment_fragment_container,
                fragment = IndividualSolveLiaFragment.newInstance(bundle),
                tag = "IndividualSolveLiaFragment"
            )
        }
    }

    private fun buildArguments(): Bundle {
        // An absent or null extra becomes "". For example, a missing targetId with subjectId "s2"
        // produces arguments "s2" and "", so both keys are always present and non-null.
        val subjectId = if (getIntent()?.let { IntentExtrasUtils.hasExtra(it, "subjectId") } == true) {
            getIntent()?.getStringExtra("subjectId") ?: ""
        } else {
            ""
        }

        val targetId = if (getIntent()?.let { IntentExtrasUtils.hasExtra(it, "targetId") } == true) {
            getIntent()?.getStringExtra("targetId") ?: ""
        } else {
            ""
        }

        // The keys here are the same names start uses for the extras, so the fragment reads the
        // values under the names the caller passed.
        val bundle = bundleOf(
            "subjectId" to subjectId,
            "targetId" to targetId
        )
        return bundle
    }
}
