/*
 * Exposes the views of a list row: a label, leading and trailing images, two optional text views
 * and the LinearLayout that groups the label with its leading image.
 */
package app.databinding5;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ListItemBinding extends ViewDataBinding {

    public final TextView label;

    public final ImageView leadingImage;

    public final TextView optionalLabel;

    public final TextView optionalText;

    public final ImageView trailingImage;

    public final LinearLayout llLabelWithLeadingImage;

    /**
     * The six references are stored in field order. The two ImageView and three TextView
     * parameters could be swapped without a compile error.
     */
    protected ListItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView label
        , ImageView leadingImage
        , TextView optionalLabel
        , TextView optionalText
        , ImageView trailingImage
        , LinearLayout llLabelWithLeadingImage) {
        super(_bindingComponent, _root, _localFieldCount );
        this.label = label;
        this.leadingImage = leadingImage;
        this.optionalLabel = optionalLabel;
        this.optionalText = optionalText;
        this.trailingImage = trailingImage;
        this.llLabelWithLeadingImage = llLabelWithLeadingImage;
    }

}
