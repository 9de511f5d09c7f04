package app.databinding2;

import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.ViewDataBinding;

/**
 * Exposes the single ComposeView of its layout as a public final field, set once by a subclass
 * constructor.
 */
public abstract class ComposeViewBinding extends ViewDataBinding {

    protected ComposeViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ComposeView composeView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.composeView = composeView;
    }

    public final ComposeView composeView;

}
