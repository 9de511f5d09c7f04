/*
 * Data-binding class of the option_item layout, which exposes a single CheckBox. The static
 * inflate and bind methods create it for that layout, and the overloads without a component use
 * DataBindingUtil's default component.
 */
package feedbackbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public abstract class OptionItemBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox optionCheckBox;

  /**
   * _localFieldCount is passed through to ViewDataBinding; the check box is stored in the only
   * view field.
   */
  protected OptionItemBinding(Object _bindingComponent, View _root, int _localFieldCount, CheckBox optionCheckBox) {
    super(_bindingComponent, _root, _localFieldCount);
    this.optionCheckBox = optionCheckBox;
  }

  @NonNull
  public static OptionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OptionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // With attachToRoot false, the root only supplies layout params and the caller adds the
    // returned root view.
    return ViewDataBinding.<OptionItemBinding>inflateInternal(inflater, R.layout.option_item, root, attachToRoot, component);
  }

  @NonNull
  public static OptionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OptionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<OptionItemBinding>inflateInternal(inflater, R.layout.option_item, null, false, component);
  }

  /**
   * Wraps a view already inflated from option_item instead of inflating a new one.
   */
  public static OptionItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OptionItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (OptionItemBinding) bind(component, view, R.layout.option_item);
  }
}
