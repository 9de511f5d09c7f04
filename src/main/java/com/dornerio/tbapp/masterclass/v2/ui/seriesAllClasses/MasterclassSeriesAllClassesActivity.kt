/*
 * Hosts one MasterclassSeriesAllClassesFragment inside a frame container. The companion start
 * method copies the series bundle's parameters into the launching intent's extras. onCreate sets
 * the data-binding layout first, then init and addFragment hand those same extras to the fragment,
 * so the container exists before the transaction runs.
 */
package com.dornerio.tbapp.masterclass.v2.ui.seriesAllClasses

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import com.dornerio.tbapp.masterclass.R
import com.dornerio.tbapp.masterclass.v2.models.MasterclassSeriesAllClassesBundle
import databinding.ActivityMasterclassSeriesAllClassesBinding

class MasterclassSeriesAllClassesActivity : BaseActivity() {

    private lateinit var binding : ActivityMasterclassSeriesAllClassesBinding

    private var fragment: MasterclassSeriesAllClassesFragment? = null

    companion object {

        fun start(context: Context, masterclassSeriesBundle: MasterclassSeriesAllClassesBundle) {
            val intent = Intent(context, MasterclassSeriesAllClassesActivity::class.java)
            // The extras written here are the only input addFragment reads back, so keys must
            // match what the fragment's newInstance expects.
            intent.putExtras(masterclassSeriesBundle.getParamsAsBundle())
            context.startActivity(intent)
        }
    }

    private fun addFragment() {
        val extras = intent.extras
        // Without extras, fragment stays null and no transaction is committed, leaving the
        // container empty.
        fragment = extras?.let { MasterclassSeriesAllClassesFragment.newInstance(it) }
        // replace swaps out any fragment already in the container instead of stacking another one
        // on top.
        fragment?.let { supportFragmentManager.beginTransaction().replace(R.id.masterclass_series_all_classes_FL, it).commit() }
    }

    private fun init() {
        addFragment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_masterclass_series_all_classes)
        init()
    }
}
