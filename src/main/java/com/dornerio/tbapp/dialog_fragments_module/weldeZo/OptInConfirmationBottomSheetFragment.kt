/*
 * Shows a full-screen dialog holding a Compose confirmation UI and, when its view model emits a
 * screen type, opens WhatsApp with a prefilled message. Arguments are read in onCreateView before
 * the composable is built, so screenType and assetName are set by the time the UI and the cancel
 * listener read them. The same view model instance is handed to the composable and observed from
 * onViewCreated, and each emitted value goes to sendWhatsAppPrompt with the stored asset name.
 * Cancelling the dialog passes the current screen type to the view model's onToken.
 */
package com.dornerio.tbapp.dialog_fragments_module.weldeZo

import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import android.widget.Toast
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.DialogFragment
import com.dornerio.tbapp.analytics.RemoteConfigManager
import com.dornerio.tbapp.dialog_fragments_module.R
import com.dornerio.tbapp.resource_module.R as RM
import java.net.URLEncoder
import theme.appTheme
import app.weldezo.WeldeZoViewModel

class OptInConfirmationBottomSheetFragment : DialogFragment() {

    /**
     * Assigned only in onCreateView when a dialog exists; reading it before then throws.
     */
    private lateinit var dialogFragment: Dialog
    private var openedFrom = ""
    private var screenType = ""
    /**
     * Stays null unless supplied, and a null name becomes an empty pair of asterisks in the
     * message.
     */
    private var assetName: String? = null
    /**
     * Created lazily per fragment instance rather than through a ViewModelProvider, so a recreated
     * fragment starts with a new one.
     */
    private val viewModel: WeldeZoViewModel by lazy { WeldeZoViewModel() }

    /**
     * Bound to viewLifecycleOwner, so emissions stop once the view is destroyed; context is read
     * at emission time, and a null one makes the prompt do nothing.
     */
    private fun initViewModelObservers() {
        viewModel.getScreenType().observe(
            viewLifecycleOwner,
            { sendWhatsAppPrompt(it, assetName, context) }
        )
    }

    /**
     * Missing keys fall back to an empty string or null, and with no bundle the previous values
     * are kept.
     */
    private fun readArguments() {
        arguments?.let {
            openedFrom = it.getString("opened_from", "")
            screenType = it.getString("screen_type", "")
            assetName = it.getString("asset_name", null)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, RM.style.DialogStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // dialog is null when the fragment is added as an ordinary fragment; no view is returned
        // then, so onViewCreated and its observers are skipped.
        if (dialog != null) {
            dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // Title removal has to happen before the dialog's content is set, which DialogFragment
            // does after this view is returned.
            dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialogFragment = dialog as Dialog
            readArguments()
            dialog!!.setCanceledOnTouchOutside(true)
            // Fires on back press or an outside tap, and reads screenType at cancel time.
            dialog!!.setOnCancelListener {
                viewModel.onToken(screenType)
            }

            return ComposeView(requireContext()).apply {
                setViewCompositionStrategy(
                    ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
                )
                setContent {
                    appTheme {
                        Column(
                            modifier = Modifier
                                .fillMaxWidth()
                                .fillMaxHeight(),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {
                            WeldeZoConfirmationDialog(
                                dialogFragment,
                                screenType,
                                viewModel
                            )
                        }
                    }
                }
            }
        }
        return null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers are registered once per view, so stop/start cycles do not add more of them.
        initViewModelObservers()
    }

    override fun onStart() {
        super.onStart()
        // Runs after super.onStart has shown the dialog, so the full-size layout applies to the
        // showing window.
        dialog?.window?.setLayout(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
    }

    companion object {
        /**
         * Picks a remote-config template by screen type and wraps the asset name in asterisks; for
         * example, "Join {testName}" with "Algebra" gives "Join *Algebra*". Unknown types use the
         * default string resource with no substitution.
         */
        fun sendWhatsAppPrompt(screenType: String, assetName: String?, context: Context?) {
            if (context != null) {
                val whatsAppBusinessNumber =
                    RemoteConfigManager.getInstance().tbWhatsappBusinessNumber()
                val testReportCardText =
                    RemoteConfigManager.getInstance().whatsappTextTestReportCard()
                val testRegisterText =
                    RemoteConfigManager.getInstance().whatsappTextTestRegister()
                val masterclassReminderText =
                    RemoteConfigManager.getInstance().whatsappTextMasterclass()
                val encodedMessage = when (screenType) {
                    "live_test_register" -> testRegisterText.replace(
                        "{testName}",
                        "*${assetName ?: ""}*"
                    )

                    "live_test_report_card" -> testReportCardText.replace(
                        "{testName}",
                        "*${assetName ?: ""}*"
                    )

                    "master_class_v2" -> masterclassReminderText.replace(
                        "{className}",
                        "*${assetName ?: ""}*"
                    )
                    else -> {
                        context.getString(RM.string.whatsapp_prompt_default)
                    }
                }
                // The URL-encoded message is appended directly after the template once {phone} is
                // replaced; URLEncoder turns spaces into '+'.
                val whatsappIntentUrl =
                    context.getString(R.string.whatsapp_send_text_url)
                        .replace("{phone}", whatsAppBusinessNumber.toString()) +
                        URLEncoder.encode(encodedMessage, "UTF-8")
                val sendIntent = Intent(Intent.ACTION_VIEW)
                sendIntent.type = "text/plain"
                // Limits the intent to that one package, so when it is absent startActivity throws
                // ActivityNotFoundException and a toast is shown instead.
                sendIntent.setPackage("com.whatsapp")
                sendIntent.data = Uri.parse(whatsappIntentUrl)
                try {
                    context.startActivity(sendIntent)
                } catch (e: ActivityNotFoundException) {
                    val mToast = Toast.makeText(
                        context.applicationContext,
                        context.getString(
                            R.string.whatsapp_not_installed_text
                        ),
                        Toast.LENGTH_SHORT
                    )
                    mToast.show()
                }
            }
        }
    }
}
