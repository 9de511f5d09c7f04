/*
 * Typed access to the masterclass empty-state layout: an ImageView and a TextView, each set once
 * by the constructor. The inflate and bind overloads mirror the all-series binding: the shorter
 * forms add DataBindingUtil's default component, and all of them reach ViewDataBinding with
 * R.layout.layout_masterclass_empty. ActivityAllSeriesBinding holds one of these for its included
 * empty layout.
 */
package masterclassbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public abstract class LayoutMasterclassEmptyBinding extends ViewDataBinding {
  @NonNull
  public final ImageView z;

  @NonNull
  public final TextView A;

  protected LayoutMasterclassEmptyBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView z, TextView A) {
    super(_bindingComponent, _root, _localFieldCount);
    this.z = z;
    this.A = A;
  }

  /**
   * With attachToRoot false, the inflated view comes back unattached even when a root is given.
   */
  @NonNull
  public static LayoutMasterclassEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutMasterclassEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutMasterclassEmptyBinding>inflateInternal(inflater, R.layout.layout_masterclass_empty, root, attachToRoot, component);
  }

  /**
   * Binds a view that is already inflated, using the default component.
   */
  public static LayoutMasterclassEmptyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutMasterclassEmptyBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutMasterclassEmptyBinding) bind(component, view, R.layout.layout_masterclass_empty);
  }
}
