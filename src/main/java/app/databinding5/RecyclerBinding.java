/*
 * Holds a RecyclerView and a plain View stored as emptyView, taken in that order. The class sets
 * no adapter and shows or hides neither view, so callers do both.
 */
package app.databinding5;

import android.view.View;

import androidx.annotation.NonNull;

public abstract class RecyclerBinding extends androidx.databinding.ViewDataBinding {

    // views
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView itemList;
    @NonNull
    public final View emptyView;

    protected RecyclerBinding(Object component, View rootView, int numViews,
                              androidx.recyclerview.widget.RecyclerView itemList,
                              View emptyView) {
        super(component, rootView, numViews);
        this.itemList = itemList;
        this.emptyView = emptyView;
    }
}
