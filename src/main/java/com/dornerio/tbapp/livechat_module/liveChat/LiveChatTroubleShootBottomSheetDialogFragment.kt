/*
 * Dialog that shows live chat troubleshooting help: an instructions image and a support link. Both
 * come from remote config in onCreate, before any view exists. onCreateView inflates the binding.
 * onViewCreated then loads the image, wires the support and close buttons, and logs an analytics
 * event each time the view is created. The support button opens the link in whichever app handles
 * ACTION_VIEW.
 */
package com.dornerio.tbapp.livechat_module.liveChat

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.analytics.RemoteConfigManager
import com.dornerio.tbapp.analytics.analytics_events.attributes.LiveChatTroubleShootDialogAttrs
import com.dornerio.tbapp.resource_module.R
import app.livechat.binding.ChatTroubleshootBottomsheetDialogfragmentBinding
import app.analytics.events.LiveChatTroubleShootDialogEvent
import app.extensions.loadUrl

class LiveChatTroubleShootBottomSheetDialogFragment : DialogFragment() {

    private var instructionsImageUrl: String? = null
    private var supportUrl: String? = null
    /**
     * Set in onCreateView, so reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ChatTroubleshootBottomsheetDialogfragmentBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.DialogStyleWithEditText)

        instructionsImageUrl = RemoteConfigManager.getInstance().chatIssueTroubleshootingImage()
        supportUrl = RemoteConfigManager.getInstance().chatIssueTroubleshootingLink()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ChatTroubleshootBottomsheetDialogfragmentBinding.inflate(
            inflater, container, false
        )
        return binding.root
    }

    /**
     * Clears the background of the container around the inflated layout, so only the layout's own
     * background shows.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        (requireView().parent as View).setBackgroundColor(Color.TRANSPARENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Load instructions image
        binding.imgInstructions.loadUrl(instructionsImageUrl ?: "")

        // Setup button click listeners
        binding.btnSupport.setOnClickListener { openSupportLink() }
        binding.btnClose.setOnClickListener { dismiss() }

        // Track dialog shown event
        trackDialogShown()
    }

    private fun trackDialogShown() {
        AnalyticsTracker.trackEvent(
            LiveChatTroubleShootDialogEvent(
                LiveChatTroubleShootDialogAttrs(), "live_chat_troubleshoot_dialog"
            ), context
        )
    }

    private fun openSupportLink() {
        // With no support URL from remote config, the click does nothing.
        supportUrl?.let { url ->
            val intent = Intent(Intent.ACTION_VIEW).apply {
                data = Uri.parse(url)
            }
            startActivity(intent)
        }
    }

    companion object {
        fun newInstance(): LiveChatTroubleShootBottomSheetDialogFragment {
            return LiveChatTroubleShootBottomSheetDialogFragment()
        }
    }
}
