/*
 * Hosts a transaction list screen. The companion's start launches it with a type string in the
 * intent. onCreate inflates the data-bound layout, reads that type, wires the toolbar back button,
 * and then places a NewTransactionFragment built from the type into the container.
 */
package com.dornerio.tbapp.transactionsScreen

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import binding.AdvanceExperienceViewHolder
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import com.dornerio.tbapp.base.utils.setDebouncedOnClickListener
import com.dornerio.tbapp.payment.R

class TransactionsListActivity : BaseActivity() {

    companion object {
        private const val EXTRA_DATA = "transaction_type"

        fun start(context: Context, type: String) {
            context.startActivity(Intent(context, TransactionsListActivity::class.java).apply {
                putExtra(EXTRA_DATA, type)
            })
        }
    }

    private lateinit var binding: AdvanceExperienceViewHolder
    /**
     * Stays an empty string when the intent has no such extra, because only a non-null value
     * replaces it.
     */
    private var transactionType = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_transactions_list)
        readTransactionType()
        setupBackNavigation()
        // Must run after readTransactionType so the fragment is built with the read type and not
        // the empty default.
        initFragment()
    }

    private fun readTransactionType() {
        intent.getStringExtra(EXTRA_DATA)?.let {
            transactionType = it
        }
    }

    private fun setupBackNavigation() {
        binding.toolbarNavigationIv.setDebouncedOnClickListener {
            onBackPressed()
        }
    }

    private fun initFragment() {
        // replace clears whatever the container holds first, so running onCreate again leaves a
        // single fragment under this tag rather than stacking another.
        supportFragmentManager?.beginTransaction()
            ?.replace(
                R.id.transactions_list_fragment_container,
                NewTransactionFragment.newInstance(transactionType),
                "NewTransactionsFragment"
            )
            ?.commit()
    }
}
