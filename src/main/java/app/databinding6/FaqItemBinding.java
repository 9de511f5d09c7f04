/*
 * Holds typed references to the views of an FAQ item: a content TextView, an arrow ImageView, a
 * heading TextView, a divider View and the ConstraintLayout root. The protected constructor stores
 * each view it is given in a public final field.
 */
package app.databinding6;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class FaqItemBinding extends ViewDataBinding {
    @NonNull
    public final TextView faqContent;
    @NonNull
    public final ImageView faqDownButton;
    /**
     * Unlike most bindings here, the root layout is a public field, so a subclass can reuse it
     * rather than keeping its own copy.
     */
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final TextView faqsHeadingTv;
    @NonNull
    public final View passesFaqItemDivider;

    /**
     * A subclass must pass the views in exactly this order; the types alone do not keep the two
     * TextViews from being swapped.
     */
    protected FaqItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
                             TextView faqContent, ImageView faqDownButton, ConstraintLayout rootLayout,
                             TextView faqsHeadingTv, View passesFaqItemDivider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.faqContent = faqContent;
        this.faqDownButton = faqDownButton;
        this.rootLayout = rootLayout;
        this.faqsHeadingTv = faqsHeadingTv;
        this.passesFaqItemDivider = passesFaqItemDivider;
    }
}
