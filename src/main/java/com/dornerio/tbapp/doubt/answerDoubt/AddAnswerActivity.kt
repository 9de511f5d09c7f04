/*
 * Hosts the answer-writing screen. start puts a DoubtBundle into the intent, and onCreate inflates
 * the layout and adds AddAnswerFragment into the container. The activity and the fragment both get
 * AddAnswerViewModel from this activity's ViewModelProvider with the same factory, so they share
 * one instance and its hasContent state. A back press with content opens a CustomAlertDialog, and
 * its confirm callback, onExitConfirmed, finishes the activity.
 */
package com.dornerio.tbapp.doubt.answerDoubt

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import app.doubt.answer.AddAnswerViewModel
import app.doubt.answer.AddAnswerViewModelFactory
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import com.dornerio.tbapp.doubt.common.CustomAlertDialog
import com.dornerio.tbapp.models.bundles.activities.DoubtBundle
import com.dornerio.tbapp.models.exam.examScreen.StringUtil
import com.dornerio.tbapp.resource_module.R
import app.extensions.FragmentNavigator

class AddAnswerActivity : BaseActivity(), CustomAlertDialog.Listener {

    private var alertDialog: CustomAlertDialog? = null

    companion object {
        fun start(context: Context, doubtBundle: DoubtBundle) {
            val intent = Intent(context, AddAnswerActivity::class.java)
            // The "DOUBT_BUNDLE" key must match the key that the doubtBundle getter reads back.
            intent.putExtra("DOUBT_BUNDLE", doubtBundle)
            context.startActivity(intent)
        }
    }

    private val viewModel: AddAnswerViewModel by lazy {
        ViewModelProvider(
            this,
            AddAnswerViewModelFactory()
        ).get(AddAnswerViewModel::class.java)
    }

    /**
     * The custom getter reads the intent extra again on every access instead of caching it, and
     * yields null if the activity was started without it.
     */
    private val doubtBundle: DoubtBundle?
        get() = intent.getParcelableExtra(
            "DOUBT_BUNDLE",
        )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(com.dornerio.tbapp.doubt.R.layout.answer_doubt_activity)
        // A missing bundle throws here at startup. A fragment is added only on first creation;
        // a recreated activity keeps the one restored from saved state.
        if (savedInstanceState == null) FragmentNavigator.addFragment(
            this,
            com.dornerio.tbapp.doubt.R.id.rooFL,
            AddAnswerFragment.newInstance(doubtBundle!!)
        )

        initViewModel()
    }

    private fun initViewModel() {
        // Reading the lazy property creates the view model
        viewModel
    }

    override fun onExitConfirmed() {
        finish()
    }

    /**
     * The heading resource is picked by StringUtil.stringSwitcher from R.string.exit_doubt and
     * whether the doubt came from the exam screen; a null bundle counts as false. The same heading
     * is used as heading2. The dialog is kept in alertDialog so onBackPressed can dismiss it.
     */
    private fun showExitDialog() {
        val heading = getString(
            StringUtil.stringSwitcher(
                R.string.exit_doubt,
                doubtBundle?.isFromExamScreen == true
            )
        )
        val builder = CustomAlertDialog.CustomAlertDialogExtras(
            heading = heading,
            message = getString(R.string.all_doubt_will_be_lost),
            heading2 = heading,
            heading3 = getString(R.string.cancel)
        )

        alertDialog = CustomAlertDialog(this, builder, this).apply {
            show()
        }
    }

    /**
     * Back has three outcomes. With no content, back works normally. If the exit dialog is already
     * showing, back only dismisses it. Otherwise the dialog opens, and the activity is left only
     * through onExitConfirmed.
     */
    override fun onBackPressed() {
        if (!viewModel.hasContent()) {
            super.onBackPressed()
            return
        }

        alertDialog?.run {
            if (isShowing) {
                alertDialog?.dismiss()
                return
            }
        }

        showExitDialog()
    }
}
