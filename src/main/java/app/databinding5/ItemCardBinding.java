/*
 * Holds the same four kinds of view as the information card, namely detail text, header layout,
 * icon image and title, for an item card.
 */
package app.databinding5;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ItemCardBinding extends ViewDataBinding {

    public final TextView tvDetail;

    public final ConstraintLayout tvDetailHeader;

    public final ImageView tvDetailIcon;

    public final TextView tvDetailTitle;

    /**
     * Arguments come in field order here, with the header layout second; a subclass filling this
     * constructor must keep that order.
     */
    protected ItemCardBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView tvDetail
        , ConstraintLayout tvDetailHeader
        , ImageView tvDetailIcon
        , TextView tvDetailTitle) {
        super(_bindingComponent, _root, _localFieldCount );
        this.tvDetail = tvDetail;
        this.tvDetailHeader = tvDetailHeader;
        this.tvDetailIcon = tvDetailIcon;
        this.tvDetailTitle = tvDetailTitle;
    }

}
