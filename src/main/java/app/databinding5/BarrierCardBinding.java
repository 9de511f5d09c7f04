/*
 * Holds direct references to nine views of a constraint-based card layout, including a Barrier and
 * two nested ConstraintLayouts, so callers reach them without looking them up by id. A subclass
 * maps the inflated views and passes them to the single constructor, which stores each in a final
 * field; there are no binding variables here.
 */
package app.databinding5;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

public abstract class BarrierCardBinding extends androidx.databinding.ViewDataBinding {

    // views
    @NonNull
    public final ConstraintLayout cardLayout;
    @NonNull
    public final Barrier barrier;
    @NonNull
    public final TextView footerText;
    @NonNull
    public final ConstraintLayout summaryLayout;
    @NonNull
    public final TextView valueText;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final View dividerView;
    @NonNull
    public final TextView subtitleText;

    /**
     * The parameters arrive in a different order from the field declarations, starting with
     * barrier and dividerView. A subclass must follow this parameter order, because swapping two
     * arguments of the same type, such as two TextViews, compiles but binds the wrong view.
     */
    protected BarrierCardBinding(Object component, View rootView, int numViews,
                                 Barrier barrier,
                                 View dividerView,
                                 TextView titleText,
                                 ConstraintLayout cardLayout,
                                 ConstraintLayout summaryLayout,
                                 ImageView iconImage,
                                 TextView valueText,
                                 TextView subtitleText,
                                 TextView footerText) {
        // The third argument goes to the data binding base class as its count of observable local
        // fields and is passed through unchanged.
        super(component, rootView, numViews);
        this.barrier = barrier;
        this.dividerView = dividerView;
        this.titleText = titleText;
        this.cardLayout = cardLayout;
        this.summaryLayout = summaryLayout;
        this.iconImage = iconImage;
        this.valueText = valueText;
        this.subtitleText = subtitleText;
        this.footerText = footerText;
    }
}
