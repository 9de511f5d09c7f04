package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.databinding6.DividerHorizontalBinding;

/**
 * Holds the views of a card layout with three dot-and-text rows as public final fields. The fields
 * are two ConstraintLayouts, the binding of an included horizontal divider, four ImageViews, five
 * TextViews and two plain Views. A subclass passes all of them once through the constructor, and
 * no field is reassigned afterwards.
 */
public abstract class UpcomingCardBinding extends ViewDataBinding {

    /**
     * Parameters must come in this order, because a subclass casts its mapped slots positionally
     * to match. Swapping two parameters of the same type, such as dotOne and dotTwo, would still
     * compile but would bind the wrong views.
     */
    protected UpcomingCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ConstraintLayout containerLayout, ConstraintLayout cardLayout,
            DividerHorizontalBinding dividerInclude, ImageView dotOne, ImageView dotTwo,
            ImageView dotThree, ImageView doubtClearIv, TextView getYourDoubtsTv,
            TextView quickResolutionTv, TextView textOne, TextView textTwo,
            TextView textThree, View dividerOne, View dividerTwo) {
        super(_bindingComponent, _root, _localFieldCount);
        this.containerLayout = containerLayout;
        this.cardLayout = cardLayout;
        this.dividerInclude = dividerInclude;
        this.dotOne = dotOne;
        this.dotTwo = dotTwo;
        this.dotThree = dotThree;
        this.doubtClearIv = doubtClearIv;
        this.getYourDoubtsTv = getYourDoubtsTv;
        this.quickResolutionTv = quickResolutionTv;
        this.textOne = textOne;
        this.textTwo = textTwo;
        this.textThree = textThree;
        this.dividerOne = dividerOne;
        this.dividerTwo = dividerTwo;
    }

    public final ConstraintLayout containerLayout;
    public final ConstraintLayout cardLayout;
    /**
     * A nested binding for the included divider layout, not a View. The subclass registers it as a
     * child and passes invalidation and rebinds on to it.
     */
    public final DividerHorizontalBinding dividerInclude;
    public final ImageView dotOne;
    public final ImageView dotTwo;
    public final ImageView dotThree;
    public final ImageView doubtClearIv;
    public final TextView getYourDoubtsTv;
    public final TextView quickResolutionTv;
    public final TextView textOne;
    public final TextView textTwo;
    public final TextView textThree;
    /**
     * The two plain View fields come after the text fields. A subclass fills them from the view1
     * and view2 slots.
     */
    public final View dividerOne;
    public final View dividerTwo;

}
