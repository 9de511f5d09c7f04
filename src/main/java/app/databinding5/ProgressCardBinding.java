/*
 * Holds the views of a card with a title, a ProgressBar, an icon image and a message text.
 * getThumbnailIv returns the same iconImage field, so either name reaches the one ImageView.
 */
package app.databinding5;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

public abstract class ProgressCardBinding extends ViewDataBinding {

  public final TextView titleText;
  public final ProgressBar progressBar;
  public final MaterialCardView cardView;
  public final ImageView iconImage;
  public final TextView messageText;

  protected ProgressCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, ProgressBar progressBar, MaterialCardView cardView, ImageView iconImage,
      TextView messageText) {
    // Initializes the base with the root and local field count, then stores the five views once.
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.progressBar = progressBar;
    this.cardView = cardView;
    this.iconImage = iconImage;
    this.messageText = messageText;
  }

  public ImageView getThumbnailIv() {
    return iconImage;
  }
}
