package app.databinding5;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.databinding6.DividerHorizontalBinding;

/**
 * Abstract binding for a price row with an included divider header, icons and several label and
 * value texts.
 */
public abstract class PriceItemBinding extends ViewDataBinding {

    public final DividerHorizontalBinding header;

    public final ImageView icon;

    public final ConstraintLayout layout;

    public final TextView tvLabel;

    public final TextView tvLabelValue;

    public final ImageView tvRight;

    public final TextView tvRightValue;

    public final TextView tvTitleValue;

    /**
     * tvRight is an ImageView despite its name; the four TextView parameters must stay in this
     * order.
     */
    protected PriceItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , DividerHorizontalBinding header
        , ImageView icon
        , ConstraintLayout layout
        , TextView tvLabel
        , TextView tvLabelValue
        , ImageView tvRight
        , TextView tvRightValue
        , TextView tvTitleValue) {
        super(_bindingComponent, _root, _localFieldCount );
        this.header = header;
        this.icon = icon;
        this.layout = layout;
        this.tvLabel = tvLabel;
        this.tvLabelValue = tvLabelValue;
        this.tvRight = tvRight;
        this.tvRightValue = tvRightValue;
        this.tvTitleValue = tvTitleValue;
    }

}
