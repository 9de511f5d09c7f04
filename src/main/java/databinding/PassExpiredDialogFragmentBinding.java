/*
 * Exposes the one MaterialButton of pass_expired_dialog_fragment and offers static factories that
 * inflate that layout or wrap a tree already inflated from it. Each overload without a component
 * argument forwards to its deprecated twin with DataBindingUtil's default component. As a result,
 * every inflation path ends in inflateInternal and every binding path ends in the base bind.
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
import com.google.android.material.button.MaterialButton;

public abstract class PassExpiredDialogFragmentBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton ixmeVexButton;

  /**
   * Stores the button found in the inflated tree; the final field cannot be reassigned later.
   */
  protected PassExpiredDialogFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, MaterialButton ixmeVexButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ixmeVexButton = ixmeVexButton;
  }

  @NonNull
  public static PassExpiredDialogFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PassExpiredDialogFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // When attachToRoot is true, the inflated view is added to root; when it is false, root only
    // supplies layout parameters.
    return ViewDataBinding.<PassExpiredDialogFragmentBinding>inflateInternal(inflater, R.layout.pass_expired_dialog_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static PassExpiredDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PassExpiredDialogFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and false return the view unattached, for the caller to add where needed.
    return ViewDataBinding.<PassExpiredDialogFragmentBinding>inflateInternal(inflater, R.layout.pass_expired_dialog_fragment, null, false, component);
  }

  public static PassExpiredDialogFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PassExpiredDialogFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the base result to this type for a tree already built from
    // pass_expired_dialog_fragment.
    return (PassExpiredDialogFragmentBinding) bind(component, view, R.layout.pass_expired_dialog_fragment);
  }
}
