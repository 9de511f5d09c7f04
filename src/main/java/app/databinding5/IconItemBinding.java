/*
 * Exposes an icon, a title and their ConstraintLayout container for an icon row.
 */
package app.databinding5;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class IconItemBinding extends ViewDataBinding {

    public final ImageView imgIcon;

    public final ConstraintLayout layout;

    public final TextView tvTitle;

    /**
     * Takes the layout, title and icon in that order, which differs from field declaration order;
     * callers must follow the parameter list.
     */
    protected IconItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout layout
        , TextView tvTitle
        , ImageView imgIcon) {
        super(_bindingComponent, _root, _localFieldCount );
        this.layout = layout;
        this.tvTitle = tvTitle;
        this.imgIcon = imgIcon;
    }

}
