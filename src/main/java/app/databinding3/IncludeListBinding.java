/*
 * Abstract view holder for a list screen with a RecyclerView, a save-and-next button and three
 * included layouts that are held as their own bindings rather than as views.
 */
package app.databinding3;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding6.EmptyStateErrorBinding;
import app.databinding6.EmptyStateNoNetworkBinding;
import com.google.android.material.button.MaterialButton;

public abstract class IncludeListBinding extends ViewDataBinding {

    /**
     * The include fields are binding objects of other layouts, so their views are reached through
     * each one's own fields, not directly on this binding. EmptyStateBinding comes from this
     * package and the other two come from another.
     */
    public final EmptyStateErrorBinding headerInclude;

    public final RecyclerView list;

    public final EmptyStateNoNetworkBinding footerInclude;

    public final EmptyStateBinding emptyStateInclude;

    public final MaterialButton saveAndNextMb;

    protected IncludeListBinding(Object bindingComponent, View root, int localFieldCount
            , EmptyStateErrorBinding headerInclude
            , RecyclerView list
            , EmptyStateNoNetworkBinding footerInclude
            , EmptyStateBinding emptyStateInclude
            , MaterialButton saveAndNextMb
    ) {
        super(bindingComponent, root, localFieldCount);
        this.headerInclude = headerInclude;
        this.list = list;
        this.footerInclude = footerInclude;
        this.emptyStateInclude = emptyStateInclude;
        this.saveAndNextMb = saveAndNextMb;
    }

}
