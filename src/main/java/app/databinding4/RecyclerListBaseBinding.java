/*
 * Holds four bindings of included layouts and a RecyclerView. This is the same set of references
 * as the header variant, with the list moved to the end of both the fields and the constructor.
 * Each nested binding gives access to its own included views. Everything is assigned once, after
 * ViewDataBinding receives the root and observed-field count.
 */
package app.databinding4;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding6.EmptyStateErrorBinding;
import app.databinding6.EmptyStateNoNetworkBinding;
import app.databinding6.ProgressBarBinding;
import app.databinding6.SelectPanelBinding;

public abstract class RecyclerListBaseBinding extends ViewDataBinding {

    @NonNull    public final EmptyStateErrorBinding emptyStateNoNetworkBinding;
    @NonNull    public final SelectPanelBinding panelBinding;
    @NonNull    public final EmptyStateNoNetworkBinding emptyStateErrorBinding;
    @NonNull    public final ProgressBarBinding progressBarBinding;
    /**
     * The list comes last here, so a subclass passes the RecyclerView as the final constructor
     * argument.
     */
    @NonNull    public final RecyclerView recyclerView;

    protected RecyclerListBaseBinding(Object bindingComponent, View root, int localFieldCount
        , EmptyStateErrorBinding emptyStateNoNetworkBinding
        , SelectPanelBinding panelBinding
        , EmptyStateNoNetworkBinding emptyStateErrorBinding
        , ProgressBarBinding progressBarBinding
        , RecyclerView recyclerView
    ) {
        // ViewDataBinding takes the root and observed-field count before the references are
        // stored.
        super(bindingComponent, root, localFieldCount);
        this.emptyStateNoNetworkBinding = emptyStateNoNetworkBinding;
        this.panelBinding = panelBinding;
        this.emptyStateErrorBinding = emptyStateErrorBinding;
        this.progressBarBinding = progressBarBinding;
        this.recyclerView = recyclerView;
    }
}
