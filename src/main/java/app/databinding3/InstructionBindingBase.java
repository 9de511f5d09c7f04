/*
 * Keeps the close icon, instruction text and WebView of the instruction layout as public final
 * fields. The constructor forwards its first three arguments to ViewDataBinding and assigns the
 * views in the order received.
 */
package app.databinding3;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class InstructionBindingBase extends ViewDataBinding {
    @NonNull
    public final ImageView closeIv;

    @NonNull
    public final TextView instructionText;

    @NonNull
    public final WebView webView;

    protected InstructionBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
                                     ImageView closeIv, TextView instructionText, WebView webView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeIv = closeIv;
        this.instructionText = instructionText;
        this.webView = webView;
    }
}
