/*
 * Hosts the proficiency test detail screen. start builds an intent that carries the isProficiency
 * flag. onCreate sets the layout, then init reads that flag and, only on first creation, adds the
 * detail fragment. The fragment gets the whole intent extras bundle as its arguments, so both
 * classes read the same "isProficiency" key.
 */
package com.dornerio.tbapp.test.proficiencyTest

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import app.databinding3.FrameOnlyBinding
import app.extensions.FragmentNavigator.addFragment
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import com.dornerio.tbapp.test.R

class ProficiencyTestActivity : BaseActivity() {

    private lateinit var binding: FrameOnlyBinding
    private var isProficiency = false

    companion object {

        fun start(context: Context, isProficiency: Boolean) {
            val intent = Intent(context, ProficiencyTestActivity::class.java)
            // NEW_TASK lets callers start this screen from an application or other non-activity
            // context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.putExtra("isProficiency", isProficiency)
            context.startActivity(intent)
        }
    }


    /**
     * If the intent or its extras are null, isProficiency keeps its default of false; getBoolean
     * also returns false when the key is absent.
     */
    private fun readIntentExtras() {
        if (intent != null) {
            val bundle = intent.extras
            if (bundle != null) {
                isProficiency = bundle.getBoolean("isProficiency")
            }
        }
    }

    private fun init(savedInstanceState: Bundle?){
        readIntentExtras()
        // On recreation the fragment manager restores the fragment that was already added, so
        // adding it again here would stack a duplicate.
        if (savedInstanceState == null) initFragment()
    }

    private fun initFragment(){
        // With no extras, no fragment is added and the frame stays empty.
        val bundleFrag = intent.extras
        if (bundleFrag != null) {
            addFragment(this, R.id.proficiency_test_detail_fragment, ProficiencyTestDetailFragment.newInstance(bundleFrag)
                    ,"ProficiencyTestDetailFragment")
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_proficiency_test_detail)
        init(savedInstanceState)
    }


}
