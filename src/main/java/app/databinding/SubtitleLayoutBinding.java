/*
 * Abstract binding base storing nine final view references for a subtitle card, with the same
 * fields and parameter order as BottomNavBinding. SubtitleBinding fills them from its mapped
 * slots.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class SubtitleLayoutBinding extends ViewDataBinding {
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
     * Each argument is stored under the same name after the base class takes the component, root
     * and field count. Four TextView parameters sit among the others, so a misordered call to this
     * constructor still compiles but binds the wrong views.
     */
    protected SubtitleLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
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
