/*
 * Holds an image and two text views, a primary and a secondary label, for an icon-with-text row;
 * the constructor stores them in declaration order after initialising ViewDataBinding.
 */
package app.databinding5;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class IconTextBinding extends ViewDataBinding {

    public final ImageView imgLabel;

    public final TextView tvLabel;

    public final TextView tvSecondaryLabel;

    protected IconTextBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView imgLabel
        , TextView tvLabel
        , TextView tvSecondaryLabel) {
        super(_bindingComponent, _root, _localFieldCount );
        this.imgLabel = imgLabel;
        this.tvLabel = tvLabel;
        this.tvSecondaryLabel = tvSecondaryLabel;
    }

}
