package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * Holds a RecyclerView and a ShimmerFrameLayout from its layout as public final fields, both set
 * once by a subclass constructor.
 */
public abstract class ShimmerRecyclerBinding extends ViewDataBinding {

    protected ShimmerRecyclerBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RecyclerView recyclerView, ShimmerFrameLayout shimmerLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.shimmerLayout = shimmerLayout;
    }

    public final RecyclerView recyclerView;
    public final ShimmerFrameLayout shimmerLayout;

}
