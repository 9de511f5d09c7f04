package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding6.ToolbarDefaultBinding;

/**
 * Holds a RecyclerView and the binding of an included toolbar layout as public final fields, set
 * once by a subclass constructor.
 */
public abstract class ToolbarRecyclerBinding extends ViewDataBinding {

    protected ToolbarRecyclerBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RecyclerView recyclerView, ToolbarDefaultBinding toolbarInclude) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.toolbarInclude = toolbarInclude;
    }

    public final RecyclerView recyclerView;
    /**
     * A nested binding for the included toolbar, not a View. Its views are reached through its own
     * fields.
     */
    public final ToolbarDefaultBinding toolbarInclude;

}
