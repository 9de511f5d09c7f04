/*
 * Holds a single RecyclerView reference for a list layout. The view is passed to the constructor
 * and stored in a final field after ViewDataBinding gets the binding component, root and
 * observed-field count.
 */
package app.databinding4;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerBaseBinding extends ViewDataBinding {

    @NonNull    public final RecyclerView recyclerView;

    protected RecyclerBaseBinding(Object bindingComponent, View root, int localFieldCount
        , RecyclerView recyclerView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
    }
}
