/*
 * Abstract binding for the item_attempt_date_card layout, exposing a single TextView. A subclass
 * constructor sets the final field once. The inflate overloads create new views, and the bind
 * overloads wrap an existing one. All of them pass R.layout.item_attempt_date_card to
 * ViewDataBinding, using the default component when none is given.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public abstract class ItemAttemptDateCardBinding extends ViewDataBinding {
  @NonNull
  public final TextView attemptText;

  /**
   * _bindingComponent and _localFieldCount go straight to ViewDataBinding. The view is stored in
   * the final field.
   */
  protected ItemAttemptDateCardBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView attemptText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.attemptText = attemptText;
  }

  @NonNull
  public static ItemAttemptDateCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAttemptDateCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Leaving root null still works, but then the inflated view gets no layout params from a
    // parent.
    return ViewDataBinding.<ItemAttemptDateCardBinding>inflateInternal(inflater, R.layout.item_attempt_date_card, root, attachToRoot, component);
  }

  @NonNull
  public static ItemAttemptDateCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAttemptDateCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemAttemptDateCardBinding>inflateInternal(inflater, R.layout.item_attempt_date_card, null, false, component);
  }

  public static ItemAttemptDateCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemAttemptDateCardBinding bind(@NonNull View view, @Nullable Object component) {
    // Works on a view already inflated from item_attempt_date_card and returns its binding as this
    // type.
    return (ItemAttemptDateCardBinding) bind(component, view, R.layout.item_attempt_date_card);
  }
}
