/*
 * Exposes one TextView from a layout under both the textView field and getDescriptionTv, which
 * returns that same reference.
 */
package app.databinding3;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TextOnlyBinding extends ViewDataBinding {
  public final TextView textView;

  protected TextOnlyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textView = textView;
  }

  public android.widget.TextView getDescriptionTv() {
    return textView;
  }
}
