/*
 * Abstract binding base holding final references to seven views of a progress card.
 * ProgressCardBinding supplies them once through the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class ProgressCardLayoutBinding extends ViewDataBinding {
    public final View divider;

    public final TextView groupTitleTv;

    public final ProgressBar progressPb;

    public final CardView rootCard;

    public final TextView subTitleTv;

    public final TextView titleTv;

    public final ImageView viewIv;

    /**
     * The parameter order here fixes the order in which a subclass must pass its views. Three
     * arguments are TextViews, so swapping two of them still compiles but cross-wires the fields.
     */
    protected ProgressCardLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                        View divider, TextView groupTitleTv, ProgressBar progressPb, CardView rootCard,
                                        TextView subTitleTv, TextView titleTv, ImageView viewIv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.divider = divider;
        this.groupTitleTv = groupTitleTv;
        this.progressPb = progressPb;
        this.rootCard = rootCard;
        this.subTitleTv = subTitleTv;
        this.titleTv = titleTv;
        this.viewIv = viewIv;
    }
}
