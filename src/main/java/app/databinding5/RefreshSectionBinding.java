/*
 * Gives typed access to the layout_phone_permission_check layout, which every inflate and bind
 * overload here names. The short overloads fill in DataBindingUtil's default component and
 * delegate to the deprecated ones. Those call inflateInternal or the inherited bind with that
 * layout id. No view fields are declared, so only getRoot() reaches the views.
 */
package app.databinding5;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public abstract class RefreshSectionBinding extends ViewDataBinding {
  protected RefreshSectionBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static RefreshSectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RefreshSectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // With attachToRoot true the tree is added to root; with false, root, if any, only supplies
    // layout parameters.
    return ViewDataBinding.<RefreshSectionBinding>inflateInternal(inflater, R.layout.layout_phone_permission_check, root, attachToRoot, component);
  }

  @NonNull
  public static RefreshSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RefreshSectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and false give a detached result, so the caller adds getRoot() to a parent
    // itself.
    return ViewDataBinding.<RefreshSectionBinding>inflateInternal(inflater, R.layout.layout_phone_permission_check, null, false, component);
  }

  public static RefreshSectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RefreshSectionBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from layout_phone_permission_check.
    return (RefreshSectionBinding) bind(component, view, R.layout.layout_phone_permission_check);
  }
}
