/*
 * Base binding exposing one ComposeView, stored by this constructor after the library base is
 * initialised from the component, root and observed-field count.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.ViewDataBinding;

public abstract class ComposeOnlyBinding extends ViewDataBinding {

    @NonNull
    public final ComposeView composeView;

    protected ComposeOnlyBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ComposeView composeView
            ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.composeView = composeView;
    }

}
