/*
 * Pairs an ImageView and a TextView from a small icon-and-text layout; a subclass supplies both to
 * the protected constructor, which stores them in final fields.
 */
package app.databinding5;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ImageTextBinding extends ViewDataBinding {

  public final ImageView iconImage;
  public final TextView infoText;

  protected ImageTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconImage, TextView infoText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconImage = iconImage;
    this.infoText = infoText;
  }
}
