/*
 * Hosts the scholarship survey screen: it sets the data-bound layout and places a
 * ScholarshipSurveyFragment, built from the launching intent's extras, into the container view.
 */
package com.dornerio.tbapp.scholarship_module.scholarshipTest.survey

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import com.dornerio.tbapp.scholarship_module.R
import scholarshipbinding.ScholarshipSurveyBinding

class ScholarshipSurveyActivity:BaseActivity() {
    lateinit var binding: ScholarshipSurveyBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val extras = intent.extras
        binding = DataBindingUtil.setContentView<ScholarshipSurveyBinding>(this,
            R.layout.scholarship_survey_activity     )

        // A restored fragment already sits in the container after recreation, so adding here only
        // on first creation prevents a duplicate.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, ScholarshipSurveyFragment.newInstance(extras))
                .commit()
        }
    }
}
