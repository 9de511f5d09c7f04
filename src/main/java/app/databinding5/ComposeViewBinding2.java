/*
 * Wraps a layout whose only referenced view is a ComposeView, so callers can set Compose content
 * into it; the constructor just stores that view.
 */
package app.databinding5;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.ViewDataBinding;

public abstract class ComposeViewBinding2 extends ViewDataBinding {

    // views
    @NonNull
    public final ComposeView composeView;

    protected ComposeViewBinding2(Object component, View rootView, int numViews,
                                  ComposeView composeView) {
        super(component, rootView, numViews);
        this.composeView = composeView;
    }
}
