/*
 * Exposes six views of a card layout as public final fields: two MaterialCardViews, two
 * ImageViews, a title TextView and a MaterialButton. The constructor fills each field once from
 * views that a subclass supplies, and nothing else runs here.
 */
package app.databinding5;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

public abstract class CardButtonBinding extends androidx.databinding.ViewDataBinding {

    // views
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final com.google.android.material.card.MaterialCardView cardView;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final com.google.android.material.card.MaterialCardView secondCardView;
    @NonNull
    public final ImageView badgeImage;
    @NonNull
    public final com.google.android.material.button.MaterialButton actionButton;

    /**
     * Parameter order matches field order, from iconImage first to actionButton last. cardView and
     * secondCardView share a type, so swapping them at the call site compiles and binds the wrong
     * card.
     */
    protected CardButtonBinding(Object component, View rootView, int numViews,
                                ImageView iconImage,
                                com.google.android.material.card.MaterialCardView cardView,
                                TextView titleText,
                                com.google.android.material.card.MaterialCardView secondCardView,
                                ImageView badgeImage,
                                com.google.android.material.button.MaterialButton actionButton) {
        super(component, rootView, numViews);
        this.iconImage = iconImage;
        this.cardView = cardView;
        this.titleText = titleText;
        this.secondCardView = secondCardView;
        this.badgeImage = badgeImage;
        this.actionButton = actionButton;
    }
}
