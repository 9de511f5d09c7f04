/*
 * Declares the typed binding for the submit-test button layout and the static ways to get one.
 * Every route ends in the library's inflateInternal or bind with that single layout id. The
 * overloads without a component argument fill in DataBindingUtil's default component and then
 * delegate to the deprecated forms.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public abstract class ActionButtonBinding extends ViewDataBinding {
  protected ActionButtonBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActionButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActionButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Follows LayoutInflater rules. When attachToRoot is true and root is non-null, the new view
    // is added to root. Otherwise root, if present, only supplies layout parameters.
    return ViewDataBinding.<ActionButtonBinding>inflateInternal(inflater, R.layout.include_submit_test_button_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ActionButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActionButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes null and false, so the view is created detached and gets no parent layout parameters.
    return ViewDataBinding.<ActionButtonBinding>inflateInternal(inflater, R.layout.include_submit_test_button_layout, null, false, component);
  }

  public static ActionButtonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActionButtonBinding bind(@NonNull View view, @Nullable Object component) {
    // Gets the binding for an already inflated view under this layout id and narrows it to this
    // type.
    return (ActionButtonBinding) bind(component, view, R.layout.include_submit_test_button_layout);
  }
}
