package com.dornerio.tbapp.orderSummary

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import app.binding.FrameHostBaseBinding
import com.dornerio.tbapp.R
import com.dornerio.tbapp.base.ui.activities.BaseActivity

/**
 * The summary of one order, opened from the transactions list with the order's id as "transId";
 * the page itself is OrderSummaryFragment.
 */
class OrderSummaryActivity : BaseActivity() {

    private lateinit var binding: FrameHostBaseBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_order_summary)
        // A recreated activity keeps the fragment the system restored.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(
                    R.id.order_summary_container,
                    OrderSummaryFragment.newInstance(intent.getStringExtra(EXTRA_TRANS_ID).orEmpty()),
                    OrderSummaryFragment.TAG
                )
                .commit()
        }
    }

    companion object {
        const val EXTRA_TRANS_ID = "transId"
    }
}
