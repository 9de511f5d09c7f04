/*
 * Abstract binding type for R.layout.container, with static factories that either inflate that
 * layout or attach to a view that already exists. The short overloads fill in DataBindingUtil's
 * default component and forward to the deprecated overloads. Those overloads do the work through
 * inflateInternal or the base bind method.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public abstract class ContainerBaseBinding extends ViewDataBinding {
  protected ContainerBaseBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ContainerBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContainerBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<ContainerBaseBinding>inflateInternal(inflater, R.layout.container, root, attachToRoot, component);
  }

  @NonNull
  public static ContainerBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContainerBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with attachToRoot false leaves the view detached, so the layout's root
    // parameters are not resolved against a parent until the caller adds the view somewhere.
    return ViewDataBinding.<ContainerBaseBinding>inflateInternal(inflater, R.layout.container, null, false, component);
  }

  public static ContainerBaseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ContainerBaseBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout ID tells the base bind which layout the view should come from; the result is then
    // cast to this type.
    return (ContainerBaseBinding) bind(component, view, R.layout.container);
  }
}
