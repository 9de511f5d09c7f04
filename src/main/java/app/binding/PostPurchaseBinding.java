/*
 * Exposes the views of a post-purchase layout: a pay button, a next-instalment block, a card with
 * a logo and details, info, close and share rows, a course list and several texts. The constructor
 * hands the component, root and local field count to ViewDataBinding first, then fills every final
 * field by position. A subclass must therefore supply views in the parameter order.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class PostPurchaseBinding extends ViewDataBinding {
  @NonNull
  public final Button payButton;

  @NonNull
  public final ConstraintLayout clNextInstalment;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView logoView;

  @NonNull
  public final LinearLayout detailsLayout;

  @NonNull
  public final ImageView checkIcon;

  @NonNull
  public final TextView tvHowIt;

  @NonNull
  public final ImageView infoIcon;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final TextView closeText;

  @NonNull
  public final ImageView shareIcon;

  @NonNull
  public final TextView shareText;

  @NonNull
  public final RecyclerView courseRv;

  @NonNull
  public final TextView noteText;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView discountText;

  @NonNull
  public final ImageView nextClassArrow;

  protected PostPurchaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button payButton, ConstraintLayout clNextInstalment, CardView cardView,
      ConstraintLayout contentLayout, ImageView logoView, LinearLayout detailsLayout,
      ImageView checkIcon, TextView tvHowIt, ImageView infoIcon, TextView infoText,
      ImageView closeIcon, TextView closeText, ImageView shareIcon, TextView shareText,
      RecyclerView courseRv, TextView noteText, TextView footerText, TextView subtitleText,
      TextView priceText, TextView discountText, ImageView nextClassArrow) {
    // Java requires the base call before the field assignments, and each final field is then set
    // once.
    super(_bindingComponent, _root, _localFieldCount);
    this.payButton = payButton;
    this.clNextInstalment = clNextInstalment;
    this.cardView = cardView;
    this.contentLayout = contentLayout;
    this.logoView = logoView;
    this.detailsLayout = detailsLayout;
    this.checkIcon = checkIcon;
    this.tvHowIt = tvHowIt;
    this.infoIcon = infoIcon;
    this.infoText = infoText;
    this.closeIcon = closeIcon;
    this.closeText = closeText;
    this.shareIcon = shareIcon;
    this.shareText = shareText;
    this.courseRv = courseRv;
    this.noteText = noteText;
    this.footerText = footerText;
    this.subtitleText = subtitleText;
    this.priceText = priceText;
    this.discountText = discountText;
    this.nextClassArrow = nextClassArrow;
  }
}
