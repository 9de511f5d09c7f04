package app.databinding5;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Abstract binding for four price text views.
 */
public abstract class PriceDetailBinding extends ViewDataBinding {

    public final TextView tvLabel;

    public final TextView tvLabelValue;

    public final TextView tvRightValue;

    public final TextView tvTitleValue;

    /**
     * All four parameters are TextViews, so callers must keep this order.
     */
    protected PriceDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView tvLabel
        , TextView tvLabelValue
        , TextView tvRightValue
        , TextView tvTitleValue) {
        super(_bindingComponent, _root, _localFieldCount );
        this.tvLabel = tvLabel;
        this.tvLabelValue = tvLabelValue;
        this.tvRightValue = tvRightValue;
        this.tvTitleValue = tvTitleValue;
    }

}
