/*
 * Abstract holder of public, non-null references for a bottom-sheet layout: two ConstraintLayouts,
 * an icon, five text views, two LinearLayouts and two nested bindings of included layouts. A
 * subclass supplies every reference through the protected constructor. That constructor sets up
 * ViewDataBinding with the binding component, root and observed-field count, then stores each
 * reference once. The fields are final, so they cannot be swapped after construction.
 */
package app.databinding4;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class BottomSheetBaseBinding extends ViewDataBinding {

    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout contentLayout;
    @NonNull
    public final app.databinding6.DividerHorizontalBinding headerView;
    @NonNull
    public final android.widget.ImageView iconImage;
    @NonNull
    public final android.widget.TextView titleText;
    @NonNull
    public final android.widget.TextView subtitleText;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout bottomLayout;
    @NonNull
    public final android.widget.TextView durationText;
    @NonNull
    public final android.widget.TextView priceText;
    @NonNull
    public final android.widget.LinearLayout tagLayout;
    @NonNull
    public final android.widget.LinearLayout footerLayout;
    @NonNull
    public final android.widget.TextView noteText;
    @NonNull
    public final app.binding.EmiHowItWorksBinding ratingView;

    /**
     * Parameters come in a different order from the field declarations, so a subclass must match
     * them by position here. A wrong type at a position fails to compile. Two TextViews swapped
     * with each other, such as titleText and subtitleText, would compile and bind the wrong view.
     */
    protected BottomSheetBaseBinding(Object bindingComponent, View root, int localFieldCount
        , app.databinding6.DividerHorizontalBinding headerView
        , android.widget.TextView titleText
        , android.widget.ImageView iconImage
        , android.widget.TextView subtitleText
        , androidx.constraintlayout.widget.ConstraintLayout contentLayout
        , android.widget.LinearLayout tagLayout
        , app.binding.EmiHowItWorksBinding ratingView
        , androidx.constraintlayout.widget.ConstraintLayout bottomLayout
        , android.widget.TextView durationText
        , android.widget.TextView priceText
        , android.widget.LinearLayout footerLayout
        , android.widget.TextView noteText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.contentLayout = contentLayout;
        this.headerView = headerView;
        this.iconImage = iconImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.bottomLayout = bottomLayout;
        this.durationText = durationText;
        this.priceText = priceText;
        this.tagLayout = tagLayout;
        this.footerLayout = footerLayout;
        this.noteText = noteText;
        this.ratingView = ratingView;
    }

}
