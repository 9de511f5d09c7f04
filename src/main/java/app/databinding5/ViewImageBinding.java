/*
 * Exposes two TextViews, an ImageView and a divider View of a layout, each stored once in a final
 * field.
 */
package app.databinding5;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ViewImageBinding extends ViewDataBinding {

    // views
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final View dividerView;
    @NonNull
    public final ImageView iconImage;

    /**
     * The parameters start with dividerView, followed by titleText and then subtitleText, unlike
     * the field order. The two TextViews are adjacent, so swapping them still compiles.
     */
    protected ViewImageBinding(Object component, View rootView, int numViews,
                               View dividerView,
                               TextView titleText,
                               TextView subtitleText,
                               ImageView iconImage) {
        super(component, rootView, numViews);
        this.subtitleText = subtitleText;
        this.titleText = titleText;
        this.dividerView = dividerView;
        this.iconImage = iconImage;
    }
}
