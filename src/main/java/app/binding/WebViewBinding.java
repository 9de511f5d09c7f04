/*
 * Holds a web view and a progress bar; the constructor stores both as given, and the binding
 * neither loads pages nor drives the progress bar.
 */
package app.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;

public abstract class WebViewBinding extends ViewDataBinding {

    public final WebView webView;

    public final ProgressBar loadingProgressBar;

    protected WebViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
        WebView webView, ProgressBar loadingProgressBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.webView = webView;
        this.loadingProgressBar = loadingProgressBar;
    }
}
