/*
 * Hosts the add-comment screen: it loads AddCommentFragment into the container with the
 * AddCommentBundle read from its launch intent. It then fetches the AddCommentViewModel scoped to
 * itself, which is the same instance the fragment gets through requireActivity(). Back presses
 * check that view model's hasContent(), and a confirmed exit dialog finishes the activity.
 */
package com.dornerio.tbapp.doubt.addComment

import addcomment.AddCommentViewModel
import addcomment.AddCommentViewModelFactory
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import com.dornerio.tbapp.doubt.common.CustomAlertDialog
import com.dornerio.tbapp.resource_module.R
import app.extensions.FragmentNavigator

class AddCommentActivity : BaseActivity(), CustomAlertDialog.Listener {

    /**
     * Keeps the last dialog shown so that a later back press can tell whether it is still on
     * screen.
     */
    private var exitDialog: CustomAlertDialog? = null

    lateinit var viewModel: AddCommentViewModel

    companion object Launcher {
        /**
         * The bundle goes under "reply_answer_bundle", the key the commentBundle getter reads
         * back.
         */
        fun start(context: Context, addCommentBundle: AddCommentBundle) {
            Intent(context, AddCommentActivity::class.java).apply {
                putExtra("reply_answer_bundle", addCommentBundle)
            }.also {
                context.startActivity(it)
            }
        }
    }

    /**
     * Null when the extra is missing, and the fragment then receives a null bundle.
     */
    private val commentBundle: AddCommentBundle?
        get() = intent.getParcelableExtra("reply_answer_bundle")

    private fun showExitDialog() {
        CustomAlertDialog(
            this, CustomAlertDialog.CustomAlertDialogExtras(
                getString(R.string.exit_doubt),
                getString(R.string.all_doubt_will_be_lost),
                getString(R.string.exit),
                getString(R.string.cancel)
            ), this
        ).also {
            exitDialog = it
            it.show()
        }
    }

    private fun initViewModel() {
        viewModel = ViewModelProvider(this, AddCommentViewModelFactory())
            .get(AddCommentViewModel::class.java)
    }

    override fun onExitConfirmed() {
        finish()
    }

    override fun onBackPressed() {

        if (!viewModel.hasContent()) {
            super.onBackPressed()
            return
        }

        // A showing dialog is dismissed, and a hidden or never-created one is replaced by a new
        // one, so repeated back presses alternate between opening and closing it.
        exitDialog?.let {
            if (it.isShowing.not()) {
                showExitDialog()
            } else {
                it.dismiss()
            }

        } ?: showExitDialog()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(com.dornerio.tbapp.doubt.R.layout.reply_answer_activity)

        FragmentNavigator.loadFragment(
            this,
            com.dornerio.tbapp.doubt.R.id.container,
            AddCommentFragment.newInstance(commentBundle)
        )

        initViewModel()
    }
}
