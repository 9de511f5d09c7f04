/*
 * Wraps a layout whose one bound view is a ComposeView, exposing it as a final field so callers
 * can set content on it.
 */
package app.databinding5;

import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.ViewDataBinding;

public abstract class ComposeViewBinding extends ViewDataBinding {

    public final ComposeView composeView;

    protected ComposeViewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ComposeView composeView) {
        super(_bindingComponent, _root, _localFieldCount );
        this.composeView = composeView;
    }

}
