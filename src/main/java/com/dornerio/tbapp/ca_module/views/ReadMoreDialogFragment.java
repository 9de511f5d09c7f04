/*
 * Shows a web page full screen in a dialog without a title: the URL and note id come from the
 * arguments, a close button dismisses the dialog, and a progress bar tracks loading until it
 * reaches 100. The page is requested in onCreateView and again when a 100 ms fade-in of the
 * WebView ends, which is posted to run after the holder view is attached. onCreateDialog hands the
 * dismissListener field to the dialog.
 */
package com.dornerio.tbapp.ca_module.views;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.fragment.app.DialogFragment;

import zaldazo.CustomGroupViewModel;

import com.dornerio.tbapp.resource_module.R;

/**
 * DialogFragment to display Webview
 */
public class ReadMoreDialogFragment extends DialogFragment
        implements View.OnClickListener {

    private DialogInterface.OnDismissListener dismissListener;
    private View webViewHolder;
    private View closeButton;
    private WebView webView;
    private ProgressBar progressBar;
    private String url;
    private String noteId;
    float startX = 0, startY = 0;

    public ReadMoreDialogFragment() {
        // The style is set in the constructor so it is already in place when onCreateDialog builds
        // the dialog.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.ReadMoreDialogTheme);
    }

    @Override
    public void onClick(View view) {
        // Only the close button's id is handled; clicks from any other view registered with this
        // listener are ignored.
        if (view.getId() == com.dornerio.tbapp.ca_module.R.id.close_web_view) {
            dismiss();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle argBundle) {
        final View view = inflater.inflate(com.dornerio.tbapp.ca_module.R.layout.card_web_view, container, false);
        progressBar = (ProgressBar) view.findViewById(com.dornerio.tbapp.ca_module.R.id.progress_bar_read_more);

        closeButton = view.findViewById(com.dornerio.tbapp.ca_module.R.id.close_web_view);
        closeButton.setOnClickListener(this);
        CustomGroupViewModel.applyTouchEffect(closeButton);
        Bundle bundle = getArguments();
        if (bundle != null) {
            url = bundle.getString("url");
            noteId = bundle.getString("note_id");
        }
        webView = (WebView) view.findViewById(com.dornerio.tbapp.ca_module.R.id.web_view);
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);

        // Both settings are false, so pages loaded from file URLs can reach neither other files
        // nor other origins.
        webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        webView.getSettings().setAllowFileAccessFromFileURLs(false);

        CookieManager.getInstance().setAcceptCookie(true);
        webViewHolder = view.findViewById(com.dornerio.tbapp.ca_module.R.id.card_web_view_holder);
        // post queues the fade-in on the UI thread to run once this view is attached, and the load
        // in onAnimationEnd happens after the 100 ms fade has finished.
        webViewHolder.post(new Runnable() {
            public void run() {
                CustomGroupViewModel.fadeIn(webView, 100L).setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        webView.loadUrl(url);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
            }
        });
        // JavaScript and DOM storage are turned on, and LOAD_DEFAULT uses the cache according to
        // the usual HTTP rules.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);

        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        webView.getSettings().setAllowFileAccess(true);


        webView.setWebChromeClient(new WebChromeClient(){

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar is hidden; any lower value shows it again if it was hidden, so a
                // later navigation brings it back, and a value of 40 shows the bar at 40.
                if (newProgress == 100) {

                    progressBar.setVisibility(View.GONE);
                } else {

                    if (progressBar.getVisibility() != View.VISIBLE)
                        progressBar.setVisibility(View.VISIBLE);

                    progressBar.setProgress(newProgress);
                }
            }
        } );
        webView.loadUrl(url);
        return view;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The dialog from super gets the listener attached before it is returned.
        dialog.setOnDismissListener(dismissListener);
        return dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }
}
