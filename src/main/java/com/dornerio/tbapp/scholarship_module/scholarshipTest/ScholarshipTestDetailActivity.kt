/*
 * Hosts the scholarship test detail screen: it sets the data-bound layout and places a
 * ScholarshipTestDetailFragment, built from the launching intent's extras, into the container
 * view.
 */
package com.dornerio.tbapp.scholarship_module.scholarshipTest

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import com.dornerio.tbapp.scholarship_module.R
import scholarshipbinding.ScholarshipTestDetailBinding

class ScholarshipTestDetailActivity : BaseActivity() {
    lateinit var binding: ScholarshipTestDetailBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val extras = intent.extras
        binding = DataBindingUtil.setContentView<ScholarshipTestDetailBinding>(this,
            R.layout.scholarship_test_detail_activity     )

        // The fragment manager restores the existing fragment after recreation, so a new one is
        // added only on first creation to avoid stacking two copies.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, ScholarshipTestDetailFragment.newInstance(extras))
                .commit()
        }
    }
}
