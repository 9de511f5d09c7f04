/*
 * Exposes two TextViews and an ImageView of a layout, each stored once by the constructor.
 */
package app.databinding5;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

public abstract class TwoTextImageBinding extends androidx.databinding.ViewDataBinding {

    // views
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView questionNumberTv;
    @NonNull
    public final ImageView iconImage;

    /**
     * titleText and questionNumberTv are adjacent TextViews, so swapping them at the call site
     * compiles and binds them the wrong way round.
     */
    protected TwoTextImageBinding(Object component, View rootView, int numViews,
                                  TextView titleText,
                                  TextView questionNumberTv,
                                  ImageView iconImage) {
        super(component, rootView, numViews);
        this.titleText = titleText;
        this.questionNumberTv = questionNumberTv;
        this.iconImage = iconImage;
    }
}
