/*
 * Exposes a detail text, its icon, a title and the ConstraintLayout header around the title row of
 * an information card.
 */
package app.databinding5;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class InfoCardBinding extends ViewDataBinding {

    public final TextView tvDetail;

    public final ImageView tvDetailIcon;

    public final TextView tvDetailTitle;

    public final ConstraintLayout tvDetailTitleHeader;

    /**
     * Parameters run in field order; tvDetailIcon is the one ImageView among the four, the rest
     * being text views and a layout.
     */
    protected InfoCardBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView tvDetail
        , ImageView tvDetailIcon
        , TextView tvDetailTitle
        , ConstraintLayout tvDetailTitleHeader) {
        super(_bindingComponent, _root, _localFieldCount );
        this.tvDetail = tvDetail;
        this.tvDetailIcon = tvDetailIcon;
        this.tvDetailTitle = tvDetailTitle;
        this.tvDetailTitleHeader = tvDetailTitleHeader;
    }

}
