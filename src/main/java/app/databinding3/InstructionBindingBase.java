package app.databinding3;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of an instruction screen, filled in by a subclass that resolves them from the
 * inflated layout. All three fields are final and set once in the constructor.
 */
public abstract class InstructionBindingBase extends ViewDataBinding {
    @NonNull
    public final ImageView closeIcon;

    @NonNull
    public final TextView instructionText;

    @NonNull
    public final WebView instructionWebView;

    /**
     * Views arrive already resolved and are stored as given. The local field count goes straight
     * to ViewDataBinding.
     */
    protected InstructionBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
                                     ImageView closeIcon, TextView instructionText, WebView instructionWebView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeIcon = closeIcon;
        this.instructionText = instructionText;
        this.instructionWebView = instructionWebView;
    }
}
