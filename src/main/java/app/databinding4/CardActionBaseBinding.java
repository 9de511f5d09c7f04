/*
 * Keeps typed handles to the views of a card layout, so callers and subclasses reach them through
 * fields rather than view lookups. The constructor hands the binding component, root view and
 * observed-field count to ViewDataBinding, then stores each view it was given in a final field.
 * getCourseLogoIV returns the same object as imageView.
 */
package app.databinding4;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

import app.databinding6.DividerHorizontalBinding;

public abstract class CardActionBaseBinding extends ViewDataBinding {

    @NonNull    public final MaterialCardView cardView;
    @NonNull    public final ImageView imageView;
    @NonNull    public final TextView titleTv;

    public final Button actionButton;
    public final TextView subtitleTv;
    public final DividerHorizontalBinding badgeBinding;
    public final TextView descriptionTv;
    public final ConstraintLayout contentLayout;
    public final TextView footerTv;
    public final TextView priceTv;
    public final ImageView iconView;

    protected CardActionBaseBinding(Object bindingComponent, View root, int localFieldCount
        , MaterialCardView cardView,
        ImageView imageView, TextView titleTv,
        Button actionButton,
        TextView subtitleTv,
        DividerHorizontalBinding badgeBinding,
        TextView descriptionTv,
        ConstraintLayout contentLayout,
        TextView footerTv,
        TextView priceTv,
        ImageView iconView
    ) {
        // ViewDataBinding keeps the root and sizes its table of observed objects from
        // localFieldCount.
        super(bindingComponent, root, localFieldCount);
        this.cardView = cardView;
        this.imageView = imageView;
        this.titleTv = titleTv;
        this.actionButton = actionButton;
        this.subtitleTv = subtitleTv;
        this.badgeBinding = badgeBinding;
        this.descriptionTv = descriptionTv;
        this.contentLayout = contentLayout;
        this.footerTv = footerTv;
        this.priceTv = priceTv;
        this.iconView = iconView;
    }

  /**
   * Returns the imageView field itself, so both names give the same view.
   */
  public ImageView getCourseLogoIV() {
    return imageView;
  }
}
