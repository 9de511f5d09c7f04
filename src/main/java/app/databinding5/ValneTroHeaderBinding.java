/*
 * Abstract base for the header binding: it holds one untyped item and offers static factories that
 * inflate R.layout.valne_tro_header or bind an existing view of it. The non-deprecated inflate and
 * bind overloads pass DataBindingUtil's default component to the deprecated ones, which do the
 * work through ViewDataBinding helpers. Setting the item is left to the subclass.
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

public abstract class ValneTroHeaderBinding extends ViewDataBinding {
  @Nullable
  protected Object mValneTroHeaderItem;

  protected ValneTroHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setValneTroHeaderItem(@Nullable Object valneTroHeaderItem);

  @Nullable
  public Object getValneTroHeaderItem() {
    return mValneTroHeaderItem;
  }

  @NonNull
  public static ValneTroHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ValneTroHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the caller adds the
    // returned root view itself.
    return ViewDataBinding.<ValneTroHeaderBinding>inflateInternal(inflater, R.layout.valne_tro_header, root, attachToRoot, component);
  }

  @NonNull
  public static ValneTroHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ValneTroHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the inflated root is detached and gets no layout parameters from a
    // container.
    return ViewDataBinding.<ValneTroHeaderBinding>inflateInternal(inflater, R.layout.valne_tro_header, null, false, component);
  }

  public static ValneTroHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ValneTroHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from the header layout for the binding found here to be of this type.
    return (ValneTroHeaderBinding) bind(component, view, R.layout.valne_tro_header);
  }
}
