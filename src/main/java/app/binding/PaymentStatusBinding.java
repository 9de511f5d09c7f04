/*
 * Exposes a status layout's container, image, title, action icon and subtitle as final fields. The
 * constructor forwards the component, root and local field count to ViewDataBinding, then fills
 * the fields.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class PaymentStatusBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView ivImg;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView actionIcon;

  @NonNull
  public final TextView subtitleText;

  /**
   * Arguments are stored by position, so a subclass must pass its views in this order.
   */
  protected PaymentStatusBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, ImageView ivImg, TextView titleText, ImageView actionIcon,
      TextView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.ivImg = ivImg;
    this.titleText = titleText;
    this.actionIcon = actionIcon;
    this.subtitleText = subtitleText;
  }
}
