package app.databinding5;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import app.databinding6.DividerHorizontalBinding;

/**
 * Abstract binding for an icon row with two optional icons, labels and an included divider header.
 */
public abstract class ThreeIconBinding extends ViewDataBinding {

    public final DividerHorizontalBinding header;

    public final AppCompatImageView icon;

    public final AppCompatImageView optionalIcon;

    public final AppCompatImageView optionalIcon1;

    public final TextView tvLabel;

    public final TextView tvLabelValue;

    /**
     * The header is the fifth parameter though assigned first; three image parameters share a
     * type.
     */
    protected ThreeIconBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatImageView icon
        , AppCompatImageView optionalIcon
        , AppCompatImageView optionalIcon1
        , TextView tvLabel
        , DividerHorizontalBinding header
        , TextView tvLabelValue) {
        super(_bindingComponent, _root, _localFieldCount );
        this.header = header;
        this.icon = icon;
        this.optionalIcon = optionalIcon;
        this.optionalIcon1 = optionalIcon1;
        this.tvLabel = tvLabel;
        this.tvLabelValue = tvLabelValue;
    }

}
