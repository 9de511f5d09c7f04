package app.databinding3;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding pairing date and time texts around an icon.
 */
public abstract class ItemTextImageTextBinding extends ViewDataBinding {
  @NonNull
  public final TextView dateText;

  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final TextView timeText;

  protected ItemTextImageTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView dateText, ImageView leftIcon, TextView timeText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dateText = dateText;
    this.leftIcon = leftIcon;
    this.timeText = timeText;
  }
}
