/*
 * Hosts the blocked-account screen: start launches it in a fresh task with the block details as
 * string extras, and onCreate copies those extras into a Bundle for BlockedAccountFragment. The
 * activity and that fragment share one activity-scoped AccountBlockViewModel. The activity watches
 * its appClosed flag and ends the whole process when the flag turns true. A missing or blank user
 * id makes onCreate throw, and every other extra falls back to an empty string.
 */
package com.dornerio.tbapp.userprofile.accountBlockFlow

import accountBlock.AccountBlockViewModel
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.extensions.FragmentNavigator
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import com.dornerio.tbapp.userprofile.R
import kotlin.system.exitProcess

class AccountBlockingActivity : BaseActivity() {
    lateinit var viewModel: AccountBlockViewModel

    companion object {
        const val ARG_SELF_UNBLOCK_AT = "self_unblock_at"
        const val ARG_FIRST_TIME_BLOCK = "first_time_block"
        const val ARG_ID = "id"
        const val ARG_TITLE = "title"
        const val ARG_TYPE = "type"
        const val ARG_ICON = "icon"
        const val ARG_DESCRIPTION = "description"
        const val ARG_SUBMIT_TEXT = "submit_text"

        fun start(
            context: Context,
            selfUnblockAt: String?,
            firstTimeBlock: Boolean?,
            id: String?,
            title: String?,
            type: String?,
            icon: String?,
            description: String?,
            submitText: String?
        ) {
            val intent = Intent(context, AccountBlockingActivity::class.java)
            intent.putExtra(ARG_SELF_UNBLOCK_AT, selfUnblockAt)
            // The flag goes in as a string because getFirstTimeBlock reads it with getStringExtra;
            // a null flag gives the fragment an empty string.
            intent.putExtra(ARG_FIRST_TIME_BLOCK, firstTimeBlock?.toString())
            intent.putExtra(ARG_ID, id)
            intent.putExtra(ARG_TITLE, title)
            intent.putExtra(ARG_TYPE, type)
            intent.putExtra(ARG_ICON, icon)
            intent.putExtra(ARG_DESCRIPTION, description)
            intent.putExtra(ARG_SUBMIT_TEXT, submitText)
            // CLEAR_TASK drops every activity in the target task, so this screen is left as the
            // only one; it works only together with NEW_TASK, which also lets a non-activity
            // context start it.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            context.startActivity(intent)
        }
    }
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_account_blocking)

        val arguments = Bundle().apply {
            putString(ARG_SELF_UNBLOCK_AT, getSelfUnblockAt())
            putString(ARG_FIRST_TIME_BLOCK, getFirstTimeBlock())
            putString(ARG_ID, getId())
            putString(ARG_TITLE, getTitleExtra())
            putString(ARG_ICON, getIcon())
            putString(ARG_TYPE, getType())
            putString(ARG_DESCRIPTION, getDescription())
            putString(ARG_SUBMIT_TEXT, getSubmitText())
        }
        // The fragment reads these values by the same ARG_ keys, so a renamed key must change in
        // both files.
        FragmentNavigator.replace(this, R.id.fragment_container, BlockedAccountFragment.create(arguments), "BlockedAccountFragment")
        // The order here does not matter, because both this activity and the fragment use the
        // activity as owner and get the same instance.
        initViewModel()
        observeFinishRequest()
    }

    private fun initViewModel() {
        viewModel = ViewModelProvider(this).get(AccountBlockViewModel::class.java)
    }

    private fun observeFinishRequest() {
        viewModel.appClosed.observe(this, Observer { shouldCloseBeforeIntroduction ->
            if (shouldCloseBeforeIntroduction) {
                // finish alone would leave the process running; exitProcess(0) stops it at once.
                finish()
                exitProcess(0)
            }
        })
    }

    private fun getSelfUnblockAt(): String = intent.getStringExtra(ARG_SELF_UNBLOCK_AT).orEmpty()
    private fun getFirstTimeBlock(): String = intent.getStringExtra(ARG_FIRST_TIME_BLOCK).orEmpty()
    /**
     * Throws IllegalArgumentException when the id extra is missing, empty or whitespace, which
     * fails onCreate; after require the value is non-null and returned as String.
     */
    private fun getId(): String = intent.getStringExtra(ARG_ID).let {
        require(!it.isNullOrBlank()) { "user id cannot be null" }
        it
    }
    /**
     * A getTitle returning String would clash with Activity.getTitle(), which returns
     * CharSequence.
     */
    private fun getTitleExtra(): String = intent.getStringExtra(ARG_TITLE).orEmpty()
    private fun getType(): String = intent.getStringExtra(ARG_TYPE).orEmpty()
    private fun getIcon(): String = intent.getStringExtra(ARG_ICON).orEmpty()
    private fun getDescription(): String = intent.getStringExtra(ARG_DESCRIPTION).orEmpty()
    private fun getSubmitText(): String = intent.getStringExtra(ARG_SUBMIT_TEXT).orEmpty()

}
