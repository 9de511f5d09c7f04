/*
 * Exposes a single RadioButton from a layout as a final field, assigned once through the
 * constructor by a subclass that has already found the view.
 */
package app.databinding3;

import android.view.View;
import android.widget.RadioButton;

import androidx.databinding.ViewDataBinding;

public abstract class RadioOptionBinding extends ViewDataBinding {
  public final RadioButton optionRadio;

  protected RadioOptionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RadioButton optionRadio) {
    super(_bindingComponent, _root, _localFieldCount);
    this.optionRadio = optionRadio;
  }
}
