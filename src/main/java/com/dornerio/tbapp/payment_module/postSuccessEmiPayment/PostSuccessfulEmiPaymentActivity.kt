/*
 * Launches and hosts the screen shown after a successful EMI payment. start copies the given
 * bundle's extras into an explicit intent, and onCreate sets the bound layout before initFragment
 * hands those same extras to the fragment. The layout must be in place first, or the container id
 * used by the transaction would not exist.
 */
package com.dornerio.tbapp.payment_module.postSuccessEmiPayment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import app.binding.ActivityPostSuccessfulEmiPaymentBinding
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import com.dornerio.tbapp.models.postSuccessEmiPayment.PostSuccessEmiPaymentBundle
import com.dornerio.tbapp.payment.R

class PostSuccessfulEmiPaymentActivity : BaseActivity() {

    private var fragment: PostSuccessfulEmiPaymentFragment? = null
    private lateinit var binding: ActivityPostSuccessfulEmiPaymentBinding

    companion object Launcher {

        @JvmStatic
        fun start(context: Context, paramsBundle: PostSuccessEmiPaymentBundle) {
            val intent = Intent(context, PostSuccessfulEmiPaymentActivity::class.java)
            intent.putExtras(paramsBundle.paramsAsBundle)
            context.startActivity(intent)
        }
    }

    private fun initFragment() {
        // The extras are passed to the fragment as its arguments unchanged, so the fragment's keys
        // must match what start put in; without extras the fragment stays null and nothing is
        // added.
        val extras = intent?.extras
        if (extras != null) {
            fragment = PostSuccessfulEmiPaymentFragment.newInstance(extras)
        }
        if (fragment != null) {
            // replace clears whatever fragment sits in the container, so the fragment restored
            // after recreation is swapped for a new one.
            supportFragmentManager
                .beginTransaction()
                .replace(R.id.post_emi_payment_success_FL, fragment!!)
                .commit()
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(
            this,
            R.layout.activity_post_successful_emi_payment
        )
        initFragment()
    }
}
