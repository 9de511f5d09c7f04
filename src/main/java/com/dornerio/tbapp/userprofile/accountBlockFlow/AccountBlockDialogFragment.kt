/*
 * Shows an account-block message as a full-screen dialog whose body is a Compose
 * AccountBlockDialogCard. newInstance packs the user id and card texts into the arguments, and
 * onCreateView reads them back into the properties, prepares the window and passes them to the
 * card with a ViewModel scoped to this dialog. The card reports back through a Boolean callback,
 * and only true closes the dialog. The text properties hold their values only from onCreateView
 * on.
 */
package com.dornerio.tbapp.userprofile.accountBlockFlow

import accountBlock.AccountBlockDialogCard
import accountBlock.AccountBlockViewModel
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import com.dornerio.tbapp.resource_module.R
import graphics.Color2

class AccountBlockDialogFragment : DialogFragment() {

    /**
     * Assigned in onCreateView, and reading it earlier throws
     * UninitializedPropertyAccessException; a missing argument gives an empty string.
     */
    lateinit var userId: String
    var title: String = ""
        private set
    var icon: String = ""
        private set
    var description: String = ""
        private set
    var submitText: String = ""
        private set
    var type: String = ""
        private set

    /**
     * This fragment is the owner, so this instance is separate from any activity-scoped
     * AccountBlockViewModel.
     */
    lateinit var viewModel: AccountBlockViewModel

    override fun getTheme(): Int {
        return R.style.LightTheme
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogStyle)
        initViewModel()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // theme goes through the getTheme override, so the dialog is built with LightTheme.
        return object : Dialog(requireActivity(), theme) {}
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        userId = arguments?.getString(AccountBlockingActivity.ARG_ID) ?: ""
        title = requireArguments().getString(AccountBlockingActivity.ARG_TITLE) ?: ""
        type = requireArguments().getString(AccountBlockingActivity.ARG_TYPE) ?: ""
        icon = requireArguments().getString(AccountBlockingActivity.ARG_ICON) ?: ""
        description = requireArguments().getString(AccountBlockingActivity.ARG_DESCRIPTION) ?: ""
        // The key is the literal that newInstance writes, not ARG_SUBMIT_TEXT, so both places must
        // change together.
        submitText = requireArguments().getString("submitText") ?: ""
        // Runs before the returned view becomes the dialog's content, because requestFeature is
        // rejected once a window has content.
        setupWindow()
        return ComposeView(requireContext()).apply {
            setContent {
                if (context != null) {
                    // The card calls toDismissDialogCard with true to close the dialog, and false
                    // leaves it open.
                    AccountBlockDialogCard(
                        backgroundColor = Color2.dialogBackground(),
                        title = title,
                        description = description,
                        markText = submitText,
                        buttonText = "Okay Got It !",
                        extraInt = 0,
                        icon = icon,
                        id = userId,
                        viewModel = viewModel,
                        type = type,
                        context = context,
                        startMail = {
                        },
                        toDismissDialogCard = { dismissIfRequested(it) }
                    )
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        dismissIfRequested(false)
        // Set in onStart, once the dialog's window exists, so the card fills the screen over the
        // transparent background from setupWindow.
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
    }

    private fun initViewModel() {
        viewModel = ViewModelProvider(this).get(AccountBlockViewModel::class.java)
    }

    private fun setupWindow() {
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
    }

    companion object{

        @JvmStatic
        fun newInstance(id: String?, title: String?, description: String?, icon: String?, submitText: String?, type: String?) : AccountBlockDialogFragment{
            val bundle = Bundle()
            bundle.putString(AccountBlockingActivity.ARG_ID, id)
            bundle.putString(AccountBlockingActivity.ARG_TITLE, title)
            bundle.putString(AccountBlockingActivity.ARG_DESCRIPTION, description)
            bundle.putString(AccountBlockingActivity.ARG_ICON, icon)
            bundle.putString("submitText", submitText)
            bundle.putString(AccountBlockingActivity.ARG_TYPE, type)
            // Runs after the bundle is filled, so a null id throws IllegalArgumentException and no
            // fragment is returned; other null values become empty strings in onCreateView.
            requireNotNull(id) { "user id cannot be null" }
            return AccountBlockDialogFragment().apply {
                this.arguments = bundle
            }
        }

    }

    private fun dismissIfRequested(shouldDismiss: Boolean) {
        if (shouldDismiss) {
            dismiss()
        }
    }

}
