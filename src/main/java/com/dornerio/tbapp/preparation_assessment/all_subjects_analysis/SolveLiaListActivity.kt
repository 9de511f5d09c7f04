package com.dornerio.tbapp.preparation_assessment.all_subjects_analysis

import android.os.Bundle
import app.extensions.FragmentNavigator
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import com.dornerio.tbapp.preparation_assessment.R

/**
 * Shows the subject list analysis; it needs no extras.
 */
class SolveLiaListActivity : BaseActivity() {

    companion object {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_preparation_assessment_landing)

        // Replacing under a fixed tag runs only on first creation, so a recreated activity keeps
        // the restored fragment.
        if (savedInstanceState == null) {
            FragmentNavigator.replaceFragment(
                activity = this,
                id = R.id.assessment_fragment_container,
                fragment = SubjectListAnalysisFragment.newInstance(),
                tag = "SubjectListAnalysisFragment"
            )
        }
    }
}
