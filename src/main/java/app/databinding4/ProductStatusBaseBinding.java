/*
 * Holds typed references to the four inner views of a product status row and to its root
 * container, each stored once from the constructor. ViewDataBinding receives the binding
 * component, root and observed-field count first.
 */
package app.databinding4;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ProductStatusBaseBinding extends ViewDataBinding {

    @NonNull    public final TextView costTv;
    @NonNull    public final TextView productNameTv;
    @NonNull    public final ConstraintLayout statusCl;
    @NonNull    public final TextView statusTv;
    /**
     * The row's outer ConstraintLayout is exposed as a public field alongside its children.
     */
    @NonNull    public final ConstraintLayout rootLayout;

    protected ProductStatusBaseBinding(Object bindingComponent, View root, int localFieldCount
        , TextView costTv
        , TextView productNameTv
        , ConstraintLayout statusCl
        , TextView statusTv
        , ConstraintLayout rootLayout
    ) {
        super(bindingComponent, root, localFieldCount);
        this.costTv = costTv;
        this.productNameTv = productNameTv;
        this.statusCl = statusCl;
        this.statusTv = statusTv;
        this.rootLayout = rootLayout;
    }
}
