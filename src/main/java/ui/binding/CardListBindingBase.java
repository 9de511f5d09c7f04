/*
 * Abstract data binding base that exposes the views of a card list layout as public final fields.
 * A subclass resolves each view from the inflated layout and passes it to the constructor, which
 * stores it once. No field changes after construction, so code holding the binding reads the views
 * without searching the tree again.
 */
package ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds twelve card list views; it has no nested bindings and no bind helper.
 */
public abstract class CardListBindingBase extends ViewDataBinding {

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final CardView cardView;

    @NonNull
    public final View dividerView;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView descriptionText;

    @NonNull
    public final TextView footerText;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final Button selectLangContinueBt;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final ImageView appLogo;

    @NonNull
    public final TextView login;

    /**
     * Arguments are matched to fields only by position. Swapping two views of the same type, such
     * as titleText and subtitleText, still compiles but wires each field to the other view.
     */
    protected CardListBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView iconView, TextView titleText, CardView cardView, View dividerView,
        TextView subtitleText, TextView descriptionText, TextView footerText,
        ConstraintLayout contentLayout, Button selectLangContinueBt, RecyclerView recyclerView,
        ImageView appLogo, TextView login) {
        // The superclass gets the component, the root and the local field count before any view
        // field is assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.iconView = iconView;
        this.titleText = titleText;
        this.cardView = cardView;
        this.dividerView = dividerView;
        this.subtitleText = subtitleText;
        this.descriptionText = descriptionText;
        this.footerText = footerText;
        this.contentLayout = contentLayout;
        this.selectLangContinueBt = selectLangContinueBt;
        this.recyclerView = recyclerView;
        this.appLogo = appLogo;
        this.login = login;
    }
}
