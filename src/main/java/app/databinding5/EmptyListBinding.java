/*
 * Pairs a RecyclerView with a no_content view in one layout; the constructor takes the
 * RecyclerView first, the reverse of field order, and stores both as final fields.
 */
package app.databinding5;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class EmptyListBinding extends ViewDataBinding {

    public final View no_content;

    public final RecyclerView recyclerView;

    protected EmptyListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView recyclerView
        , View no_content) {
        super(_bindingComponent, _root, _localFieldCount );
        this.recyclerView = recyclerView;
        this.no_content = no_content;
    }

}
