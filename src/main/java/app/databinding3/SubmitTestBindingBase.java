/*
 * Exposes the submit-test screen's navigation RecyclerView, submit button, and the bindings of its
 * three included layouts (error state, no-network state, progress bar) as public final fields.
 * Callers can reach the included views through those child bindings. The constructor forwards the
 * component, root and local field count to ViewDataBinding, then assigns each field once.
 */
package app.databinding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding6.EmptyStateErrorBinding;
import app.databinding6.EmptyStateNoNetworkBinding;
import app.databinding6.ProgressBarBinding;

import com.google.android.material.button.MaterialButton;

public abstract class SubmitTestBindingBase extends ViewDataBinding {
    @NonNull
    public final RecyclerView navRecyclerView;

    @NonNull
    public final EmptyStateErrorBinding errorState;

    @NonNull
    public final EmptyStateNoNetworkBinding noNetworkState;

    @NonNull
    public final ProgressBarBinding progressBar;

    @NonNull
    public final MaterialButton submitTestMb;

    /**
     * Takes the RecyclerView first and the button last, with the three child bindings in between.
     * The subclass's casts follow this order, not slot order.
     */
    protected SubmitTestBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
                                    RecyclerView navRecyclerView, EmptyStateErrorBinding errorState,
                                    EmptyStateNoNetworkBinding noNetworkState, ProgressBarBinding progressBar,
                                    MaterialButton submitTestMb) {
        super(_bindingComponent, _root, _localFieldCount);
        this.navRecyclerView = navRecyclerView;
        this.errorState = errorState;
        this.noNetworkState = noNetworkState;
        this.progressBar = progressBar;
        this.submitTestMb = submitTestMb;
    }
}
