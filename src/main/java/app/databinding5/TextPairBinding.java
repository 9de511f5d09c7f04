/*
 * Holds two TextViews, labelText and valueText, and a plain divider View; the protected
 * constructor sets up the base and then stores the three references.
 */
package app.databinding5;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TextPairBinding extends ViewDataBinding {

  public final TextView labelText;
  public final View divider;
  public final TextView valueText;

  protected TextPairBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView labelText, View divider, TextView valueText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.labelText = labelText;
    this.divider = divider;
    this.valueText = valueText;
  }
}
