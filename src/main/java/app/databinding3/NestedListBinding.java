/*
 * Abstract view holder for a card section with a title, a drop-down icon, a badge, two
 * RecyclerViews, a NestedScrollableHost and footer text. A concrete subclass supplies every view
 * through the constructor, and the class itself holds only final references.
 */
package app.databinding3;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.dornerio.tbapp.libs.utils.NestedScrollableHost;

public abstract class NestedListBinding extends ViewDataBinding {

    public final TextView titleText;

    public final ConstraintLayout rootLayout;

    public final ImageView dropDownIv;

    public final MaterialCardView cardView;

    public final ImageView badgeIcon;

    public final TextView badgeText;

    public final RecyclerView firstList;

    public final NestedScrollableHost scrollHost;

    public final RecyclerView secondList;

    public final TextView footerText;

    /**
     * Parameter order matches the order in which the fields are declared, so a subclass passes
     * views top to bottom. firstList and secondList share a type, and swapping them would compile
     * yet put each list in the other's slot.
     */
    protected NestedListBinding(Object bindingComponent, View root, int localFieldCount
            , TextView titleText
            , ConstraintLayout rootLayout
            , ImageView dropDownIv
            , MaterialCardView cardView
            , ImageView badgeIcon
            , TextView badgeText
            , RecyclerView firstList
            , NestedScrollableHost scrollHost
            , RecyclerView secondList
            , TextView footerText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.rootLayout = rootLayout;
        this.dropDownIv = dropDownIv;
        this.cardView = cardView;
        this.badgeIcon = badgeIcon;
        this.badgeText = badgeText;
        this.firstList = firstList;
        this.scrollHost = scrollHost;
        this.secondList = secondList;
        this.footerText = footerText;
    }

}
