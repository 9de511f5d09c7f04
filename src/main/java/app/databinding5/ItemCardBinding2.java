/*
 * Exposes the views of a card item: a ConstraintLayout root, a MaterialCardView, two ImageViews,
 * three TextViews and a divider View. They are stored once by the constructor and never
 * reassigned.
 */
package app.databinding5;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;

public abstract class ItemCardBinding2 extends androidx.databinding.ViewDataBinding {

    // views
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final MaterialCardView cardView;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final ImageView badgeImage;
    @NonNull
    public final TextView footerText;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final View dividerView;

    /**
     * The parameters start with dividerView and then rootLayout, unlike the field order, and the
     * three TextViews are not adjacent: titleText and subtitleText come together but footerText is
     * last, after badgeImage. Callers must follow this parameter order, because mixing up two
     * TextView arguments still compiles.
     */
    protected ItemCardBinding2(Object component, View rootView, int numViews,
                               View dividerView,
                               ConstraintLayout rootLayout,
                               ImageView iconImage,
                               MaterialCardView cardView,
                               TextView titleText,
                               TextView subtitleText,
                               ImageView badgeImage,
                               TextView footerText) {
        // The third argument is passed through as the base class's count of observable local
        // fields.
        super(component, rootView, numViews);
        this.dividerView = dividerView;
        this.rootLayout = rootLayout;
        this.iconImage = iconImage;
        this.cardView = cardView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.badgeImage = badgeImage;
        this.footerText = footerText;
    }
}
