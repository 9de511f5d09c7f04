/*
 * Abstract holder of eight public, non-null references for a card row: a root ConstraintLayout,
 * two LinearLayouts, two ImageViews, two TextViews and a divider view. A subclass passes them
 * through the protected constructor, whose parameter order matches the field order. The
 * constructor stores each once after initialising ViewDataBinding with the component, root and
 * field count.
 */
package app.databinding4;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class SelectCardBaseBinding extends ViewDataBinding {

    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    public final android.widget.ImageView downloadIv;
    @NonNull
    public final android.widget.TextView downloadTv;
    @NonNull
    public final android.view.View dividerView;
    @NonNull
    public final android.widget.LinearLayout leftLayout;
    @NonNull
    public final android.widget.LinearLayout rightLayout;
    @NonNull
    public final android.widget.ImageView arrowImage;
    @NonNull
    public final android.widget.TextView labelText;

    protected SelectCardBaseBinding(Object bindingComponent, View root, int localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout rootLayout
        , android.widget.ImageView downloadIv
        , android.widget.TextView downloadTv
        , android.view.View dividerView
        , android.widget.LinearLayout leftLayout
        , android.widget.LinearLayout rightLayout
        , android.widget.ImageView arrowImage
        , android.widget.TextView labelText
    ) {
        // ViewDataBinding must be set up before the references are stored; Java requires the super
        // call to come first.
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.downloadIv = downloadIv;
        this.downloadTv = downloadTv;
        this.dividerView = dividerView;
        this.leftLayout = leftLayout;
        this.rightLayout = rightLayout;
        this.arrowImage = arrowImage;
        this.labelText = labelText;
    }

}
