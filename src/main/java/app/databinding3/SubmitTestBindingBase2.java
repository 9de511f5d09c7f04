/*
 * Declares the same three child bindings and navigation RecyclerView as SubmitTestBindingBase, but
 * holds an ActionButtonBinding in place of a plain button. It also takes the child bindings before
 * the RecyclerView in its constructor. Each field is public, final and assigned once, after the
 * component, root and local field count go to ViewDataBinding.
 */
package app.databinding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding6.EmptyStateErrorBinding;
import app.databinding6.EmptyStateNoNetworkBinding;
import app.databinding6.ProgressBarBinding;

public abstract class SubmitTestBindingBase2 extends ViewDataBinding {
    @NonNull
    public final EmptyStateErrorBinding errorState;

    @NonNull
    public final EmptyStateNoNetworkBinding noNetworkState;

    @NonNull
    public final ProgressBarBinding progressBar;

    @NonNull
    public final RecyclerView navRecyclerView;

    @NonNull
    public final ActionButtonBinding actionButton;

    /**
     * Any subclass must pass arguments in this order, which differs from SubmitTestBindingBase's,
     * so casts copied from SubmitTestBinding would not line up.
     */
    protected SubmitTestBindingBase2(Object _bindingComponent, View _root, int _localFieldCount,
                                     EmptyStateErrorBinding errorState, EmptyStateNoNetworkBinding noNetworkState,
                                     ProgressBarBinding progressBar, RecyclerView navRecyclerView,
                                     ActionButtonBinding actionButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.errorState = errorState;
        this.noNetworkState = noNetworkState;
        this.progressBar = progressBar;
        this.navRecyclerView = navRecyclerView;
        this.actionButton = actionButton;
    }
}
