/*
 * Keeps references to a LinearLayout container, an icon image, a ConstraintLayout overlay, and
 * title and message texts from one layout. A subclass passes the views to the protected
 * constructor, which stores each in a final field once.
 */
package app.databinding5;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class LinearOverlayBinding extends ViewDataBinding {

  public final LinearLayout container;
  public final ImageView iconImage;
  public final ConstraintLayout overlayLayout;
  public final TextView titleText;
  public final TextView messageText;

  protected LinearOverlayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container, ImageView iconImage, ConstraintLayout overlayLayout,
      TextView titleText, TextView messageText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.iconImage = iconImage;
    this.overlayLayout = overlayLayout;
    this.titleText = titleText;
    this.messageText = messageText;
  }
}
