/*
 * Binds the loader_more layout, which has no view fields and no variables, so the class only
 * offers ways to create a binding. The inflate overloads either attach to a given parent or return
 * a detached tree, and the bind overloads wrap a view that already exists. Each overload without a
 * component argument fills in DataBindingUtil's default component and calls its deprecated twin.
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

public abstract class LoaderMoreBinding extends ViewDataBinding {
  /**
   * Only forwards to ViewDataBinding; nothing is stored here.
   */
  protected LoaderMoreBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * With attachToRoot false, the parent lends its layout parameters but receives no child.
   */
  @NonNull
  public static LoaderMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LoaderMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<LoaderMoreBinding>inflateInternal(inflater, R.layout.loader_more, root, attachToRoot, component);
  }

  /**
   * Passes a null parent and false for attach, so the result is detached.
   */
  @NonNull
  public static LoaderMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LoaderMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LoaderMoreBinding>inflateInternal(inflater, R.layout.loader_more, null, false, component);
  }

  /**
   * Wraps a view already inflated from loader_more rather than creating one.
   */
  public static LoaderMoreBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LoaderMoreBinding bind(@NonNull View view, @Nullable Object component) {
    return (LoaderMoreBinding) bind(component, view, R.layout.loader_more);
  }
}
