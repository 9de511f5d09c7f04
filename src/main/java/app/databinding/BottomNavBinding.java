/*
 * Abstract binding base that keeps final references to nine views of a card layout.
 * GroupTitleBinding finds the views in its mapped slots and passes them to the constructor, which
 * stores each one once.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class BottomNavBinding extends ViewDataBinding {
    public final View divider;

    public final TextView groupTitleTv;

    public final LinearLayout linearLayout2;

    public final TextView resumeTv;

    public final CardView rootCard;

    public final TextView subTitleTv;

    public final TextView titleTv;

    public final ImageView viewIv;

    public final ImageView viewIv1;

    /**
     * Stores each view argument in the field of the same name after ViewDataBinding takes the
     * component, root and observed-field count. Four parameters are TextViews, so a caller that
     * swaps two of them still compiles but points the fields at the wrong views.
     */
    protected BottomNavBinding(Object _bindingComponent, View _root, int _localFieldCount,
                               View divider, TextView groupTitleTv, LinearLayout linearLayout2, TextView resumeTv,
                               CardView rootCard, TextView subTitleTv, TextView titleTv, ImageView viewIv,
                               ImageView viewIv1) {
        super(_bindingComponent, _root, _localFieldCount);
        this.divider = divider;
        this.groupTitleTv = groupTitleTv;
        this.linearLayout2 = linearLayout2;
        this.resumeTv = resumeTv;
        this.rootCard = rootCard;
        this.subTitleTv = subTitleTv;
        this.titleTv = titleTv;
        this.viewIv = viewIv;
        this.viewIv1 = viewIv1;
    }
}
