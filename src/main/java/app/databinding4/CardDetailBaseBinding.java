/*
 * Holds final references to ten views of a detail card. They are given once through the
 * constructor, in the same order as the fields, and handed on to callers unchanged. The binding
 * component, root and observed-field count go straight to ViewDataBinding.
 */
package app.databinding4;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class CardDetailBaseBinding extends ViewDataBinding {

    @NonNull    public final ImageView iconIv;
    @NonNull    public final TextView titleTv;
    @NonNull    public final ConstraintLayout contentCl;
    @NonNull    public final TextView subtitleTv;
    @NonNull    public final ConstraintLayout badgeCl;
    @NonNull    public final ConstraintLayout actionCl;
    @NonNull    public final ConstraintLayout footerCl;
    @NonNull    public final TextView priceTv;
    @NonNull    public final TextView discountTv;
    @NonNull    public final ImageView chevronIv;

    protected CardDetailBaseBinding(Object bindingComponent, View root, int localFieldCount
        , ImageView iconIv
        , TextView titleTv
        , ConstraintLayout contentCl
        , TextView subtitleTv
        , ConstraintLayout badgeCl
        , ConstraintLayout actionCl
        , ConstraintLayout footerCl
        , TextView priceTv
        , TextView discountTv
        , ImageView chevronIv
    ) {
        // ViewDataBinding keeps the root and sizes its tracking of observed objects by
        // localFieldCount before any field is set.
        super(bindingComponent, root, localFieldCount);
        this.iconIv = iconIv;
        this.titleTv = titleTv;
        this.contentCl = contentCl;
        this.subtitleTv = subtitleTv;
        this.badgeCl = badgeCl;
        this.actionCl = actionCl;
        this.footerCl = footerCl;
        this.priceTv = priceTv;
        this.discountTv = discountTv;
        this.chevronIv = chevronIv;
    }
}
