/*
 * Base binding exposing one ComposeView; a subclass finds the view and passes it in, and this
 * constructor stores it after initialising the library base.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.ViewDataBinding;

public abstract class ComposeBinding extends ViewDataBinding {

    @NonNull
    public final ComposeView composeView;

    protected ComposeBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ComposeView composeView
            ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.composeView = composeView;
    }

}
