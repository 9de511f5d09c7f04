/*
 * Gives typed access to four views of a list item with a ConstraintLayout root: a title TextView,
 * an ImageView and a divider View, all stored once by the constructor.
 */
package app.databinding5;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

public abstract class ConstraintItemBinding extends androidx.databinding.ViewDataBinding {

    // views
    @NonNull
    public final TextView titleText;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final View dividerView;

    /**
     * The parameters come as rootLayout, dividerView, titleText, iconImage, which differs from the
     * field order. Fields are assigned by name, so only the caller's argument order matters.
     */
    protected ConstraintItemBinding(Object component, View rootView, int numViews,
                                    ConstraintLayout rootLayout,
                                    View dividerView,
                                    TextView titleText,
                                    ImageView iconImage) {
        super(component, rootView, numViews);
        this.titleText = titleText;
        this.rootLayout = rootLayout;
        this.iconImage = iconImage;
        this.dividerView = dividerView;
    }
}
