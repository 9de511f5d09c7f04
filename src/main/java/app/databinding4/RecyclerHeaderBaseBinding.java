/*
 * Holds a RecyclerView plus four bindings of included layouts. The included parts are stored as
 * binding objects, not views, so their views are reached through each nested binding. All five
 * references are set once by the constructor, in the order its parameters list them, after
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

public abstract class RecyclerHeaderBaseBinding extends ViewDataBinding {

    @NonNull    public final RecyclerView recyclerView;
    /**
     * These four fields are nested ViewDataBinding objects; each nested binding's own fields give
     * access to the included layout's views.
     */
    @NonNull    public final EmptyStateErrorBinding emptyStateNoNetworkBinding;
    @NonNull    public final SelectPanelBinding panelBinding;
    @NonNull    public final EmptyStateNoNetworkBinding emptyStateErrorBinding;
    @NonNull    public final ProgressBarBinding progressBarBinding;

    protected RecyclerHeaderBaseBinding(Object bindingComponent, View root, int localFieldCount
        , RecyclerView recyclerView
        , EmptyStateErrorBinding emptyStateNoNetworkBinding
        , SelectPanelBinding panelBinding
        , EmptyStateNoNetworkBinding emptyStateErrorBinding
        , ProgressBarBinding progressBarBinding
    ) {
        // ViewDataBinding takes the root and observed-field count before the references are
        // stored.
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
        this.emptyStateNoNetworkBinding = emptyStateNoNetworkBinding;
        this.panelBinding = panelBinding;
        this.emptyStateErrorBinding = emptyStateErrorBinding;
        this.progressBarBinding = progressBarBinding;
    }
}
