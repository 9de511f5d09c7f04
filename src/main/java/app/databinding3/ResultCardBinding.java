/*
 * Abstract view holder for a result card: a card with an icon, title and subtitle, an info row, an
 * included result-detail layout held as its own binding, a RecyclerView of items, a user image,
 * and count and action texts. A concrete subclass supplies every reference through the
 * constructor, and nothing here binds data.
 */
package app.databinding3;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding6.ResultDetailBinding;
import com.google.android.material.card.MaterialCardView;

public abstract class ResultCardBinding extends ViewDataBinding {

    public final ConstraintLayout rootLayout;

    public final View divider;

    public final MaterialCardView cardView;

    public final ImageView iconView;

    public final TextView titleText;

    public final TextView subtitleText;

    public final LinearLayout infoLayout;

    /**
     * This is a binding from another package, not a view, so its views are reached through its own
     * fields.
     */
    public final ResultDetailBinding detailInclude;

    public final TextView footerText;

    public final RecyclerView itemList;

    public final ImageView userImageIv;

    public final TextView countText;

    public final TextView actionText;

    /**
     * Parameters follow the order in which the fields are declared, so a subclass passes views in
     * that order. titleText, subtitleText, footerText, countText and actionText are all TextViews,
     * so swapping two of them would compile unnoticed.
     */
    protected ResultCardBinding(Object bindingComponent, View root, int localFieldCount
            , ConstraintLayout rootLayout
            , View divider
            , MaterialCardView cardView
            , ImageView iconView
            , TextView titleText
            , TextView subtitleText
            , LinearLayout infoLayout
            , ResultDetailBinding detailInclude
            , TextView footerText
            , RecyclerView itemList
            , ImageView userImageIv
            , TextView countText
            , TextView actionText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.divider = divider;
        this.cardView = cardView;
        this.iconView = iconView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.infoLayout = infoLayout;
        this.detailInclude = detailInclude;
        this.footerText = footerText;
        this.itemList = itemList;
        this.userImageIv = userImageIv;
        this.countText = countText;
        this.actionText = actionText;
    }

}
