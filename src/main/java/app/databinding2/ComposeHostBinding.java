package app.databinding2;

import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding holding a single ComposeView; subclasses pass it from slot 0.
 */
public abstract class ComposeHostBinding extends ViewDataBinding {

    protected ComposeHostBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ComposeView composeView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.composeView = composeView;
    }

    public final ComposeView composeView;

}
