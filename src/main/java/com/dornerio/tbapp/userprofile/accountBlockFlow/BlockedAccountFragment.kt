/*
 * Shows the blocked-account screen as a Compose AccountBlockFragmentCard filled from the arguments
 * AccountBlockingActivity passes in. onCreate loads those arguments, takes the activity-scoped
 * AccountBlockViewModel and picks the button label from type. onCreateView then subscribes to
 * postResult and builds the Compose view. A successful post relaunches AccountBlockingActivity
 * with the returned markup, which replaces the current task. The card's mail callback opens an
 * email app for blocked users, and loading and error results change nothing.
 */
package com.dornerio.tbapp.userprofile.accountBlockFlow

import accountBlock.AccountBlockFragmentCard
import accountBlock.AccountBlockViewModel
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.dornerio.tbapp.models.blockedDetails.PostUserBlockedResponse
import com.dornerio.tbapp.network.RequestResult
import graphics.Color2

class BlockedAccountFragment : Fragment() {

    /**
     * Taken from the activity's store, so it is the same instance the activity watches for
     * appClosed.
     */
    lateinit var viewModel: AccountBlockViewModel

    private var selfUnblockAt = ""
    private var firstTimeBlock = ""
    private var userId = ""
    private var title = ""
    private var type = ""
    private var icon = ""
    private var description = ""
    private var submitText = ""
    private var buttonLabel = ""

    companion object {

        fun create(arguments: Bundle) = BlockedAccountFragment().apply {
            this.arguments = arguments
        }

    }

    private fun observeUnblockResult() {
        // A Success payload must be a PostUserBlockedResponse, or the cast throws
        // ClassCastException.
        viewModel.postResult.observe(viewLifecycleOwner, Observer { result ->
            when (result) {
                is RequestResult.Loading -> {
                }
                is RequestResult.Success -> openBlockingScreen(result.data as PostUserBlockedResponse)
                is RequestResult.Error -> {
                }
            }
        })
    }

    private fun openBlockingScreen(postUserBlockedResponse: PostUserBlockedResponse) {
        val markupData = postUserBlockedResponse.data.markupData
        // Does nothing when the fragment is detached, markupData is null or _id is null; otherwise
        // it restarts the activity with an empty unblock time and firstTimeBlock false.
        context?.let { safeContext ->
            if (markupData != null) {
                markupData._id?.let { id ->
                    AccountBlockingActivity.start(
                        safeContext,
                        "",
                        false,
                        id,
                        markupData.title,
                        markupData.type,
                        markupData.icon,
                        markupData.description,
                        markupData.submitText
                    )
                }
            }
        }
    }

    private fun sendSupportEmail(shouldDismiss: Boolean) {
        // For example, type blockedUser with true opens mail, while any other type or false does
        // nothing.
        if (type == "blockedUser" && shouldDismiss) {
            val intent = Intent(Intent.ACTION_SENDTO).apply {
                // SENDTO with a mailto URI matches only apps that handle that scheme; with none
                // installed, the exception is caught and the screen stays as it is.
                data = Uri.parse("mailto:" + "support@helpdesk.example")
                putExtra(Intent.EXTRA_SUBJECT, "subject")
            }
            try {
                startActivity(intent)
            } catch (e: ActivityNotFoundException) {
            }
        }
    }

    @Composable
    private fun renderAccountBlockingCard() {
        // Drawn only while the fragment has a context; startMail passes the card's Boolean to
        // sendSupportEmail.
        context?.let { safeContext ->
            AccountBlockFragmentCard(
                backgroundColor = Color2.screenBackground(),
                title = title,
                description = description,
                markText = submitText,
                buttonText = buttonLabel,
                extraInt = 0,
                icon = icon,
                id = userId,
                viewModel = viewModel,
                type = type,
                context = safeContext,
                startMail = { sendSupportEmail(it) },
                toDismissDialogCard = {

                }
            )
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must run before the label is chosen, since the label depends on type.
        loadArguments()
        initViewModel()

        // For example, firstTimeBlocked gives Unblock Account, blockedUser gives Write an email to
        // us, and any other value, including an empty one from a missing argument, gives Okay.
        buttonLabel = if(type == "blockedUser"){
            "Write an email to us"
        } else if(type == "firstTimeBlocked"){
            "Unblock Account"
        } else {
            "Okay"
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Called once per view, so postResult gets a single observer.
        observeUnblockResult()
        return ComposeView(requireContext()).apply {
            setContent {
                renderAccountBlockingCard()
            }
        }
    }

    private fun initViewModel() {
        viewModel = ViewModelProvider(requireActivity()).get(AccountBlockViewModel::class.java)
    }

    private fun loadArguments() {
        // With no arguments, every field keeps its empty default, and each missing key also
        // becomes an empty string.
        arguments?.run {
            selfUnblockAt = getString(AccountBlockingActivity.ARG_SELF_UNBLOCK_AT) ?: ""
            firstTimeBlock = getString(AccountBlockingActivity.ARG_FIRST_TIME_BLOCK) ?: ""
            userId = getString(AccountBlockingActivity.ARG_ID) ?: ""
            title = getString(AccountBlockingActivity.ARG_TITLE) ?: ""
            type = getString(AccountBlockingActivity.ARG_TYPE) ?: ""
            icon = getString(AccountBlockingActivity.ARG_ICON) ?: ""
            description = getString(AccountBlockingActivity.ARG_DESCRIPTION) ?: ""
            submitText = getString(AccountBlockingActivity.ARG_SUBMIT_TEXT) ?: ""
        }
    }

}
