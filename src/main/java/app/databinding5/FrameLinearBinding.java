/*
 * Gives typed access to a layout built from a FrameLayout and a LinearLayout row, with a title
 * TextView, two ImageViews and two TextView labels. The constructor stores each view it receives
 * in a final field.
 */
package app.databinding5;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FrameLinearBinding extends ViewDataBinding {

    // views
    @NonNull
    public final TextView titleText;
    @NonNull
    public final ImageView iconOne;
    @NonNull
    public final ImageView iconTwo;
    @NonNull
    public final FrameLayout frameLayout;
    @NonNull
    public final LinearLayout rowLayout;
    @NonNull
    public final TextView labelOne;
    @NonNull
    public final TextView labelTwo;

    /**
     * The constructor takes the views in field order. iconOne/iconTwo and labelOne/labelTwo are
     * same-typed pairs, so a caller that swaps either pair compiles and binds the two views the
     * wrong way round.
     */
    protected FrameLinearBinding(Object component, View rootView, int numViews,
                                 TextView titleText,
                                 ImageView iconOne,
                                 ImageView iconTwo,
                                 FrameLayout frameLayout,
                                 LinearLayout rowLayout,
                                 TextView labelOne,
                                 TextView labelTwo) {
        // The third argument is the base class's count of observable local fields.
        super(component, rootView, numViews);
        this.titleText = titleText;
        this.iconOne = iconOne;
        this.iconTwo = iconTwo;
        this.frameLayout = frameLayout;
        this.rowLayout = rowLayout;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
    }
}
