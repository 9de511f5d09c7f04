/*
 * Binds new_testbook_pass_heading_combo without exposing any child views; callers reach only the
 * root view kept by the base class. The static factories either inflate the layout through
 * inflateInternal or wrap an existing tree through the base bind. Overloads without a component
 * pass DataBindingUtil's default component.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public abstract class PassHeadingComboBinding extends ViewDataBinding {
  /**
   * _localFieldCount is forwarded unchanged, so the subclass decides how many observed fields the
   * base class tracks.
   */
  protected PassHeadingComboBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static PassHeadingComboBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PassHeadingComboBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // attachToRoot decides whether the new view is added to root or only sized by its layout
    // parameters.
    return ViewDataBinding.<PassHeadingComboBinding>inflateInternal(inflater, R.layout.new_testbook_pass_heading_combo, root, attachToRoot, component);
  }

  @NonNull
  public static PassHeadingComboBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PassHeadingComboBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and no attachment, returning a detached tree.
    return ViewDataBinding.<PassHeadingComboBinding>inflateInternal(inflater, R.layout.new_testbook_pass_heading_combo, null, false, component);
  }

  public static PassHeadingComboBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PassHeadingComboBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an already inflated tree and casts the base result to this type.
    return (PassHeadingComboBinding) bind(component, view, R.layout.new_testbook_pass_heading_combo);
  }
}
