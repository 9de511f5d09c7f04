/*
 * Abstract binding for the included_layout_databinding layout, exposing a single View named
 * contentView. A subclass fills that field through the protected constructor. The static inflate
 * methods create a fresh view tree from the layout, and the bind methods attach to one that
 * already exists. Overloads without a component fall back to
 * DataBindingUtil.getDefaultComponent().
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

public abstract class IncludedLayoutBinding extends ViewDataBinding {
  @NonNull
  public final View contentView;

  /**
   * contentView is stored as given; its runtime type is whatever view carries that id in the
   * layout.
   */
  protected IncludedLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, View contentView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentView = contentView;
  }

  @NonNull
  public static IncludedLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludedLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // The layout name included_layout_databinding differs from the class name, so the two must be
    // kept in step if either is renamed.
    return ViewDataBinding.<IncludedLayoutBinding>inflateInternal(inflater, R.layout.included_layout_databinding, root, attachToRoot, component);
  }

  @NonNull
  public static IncludedLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludedLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<IncludedLayoutBinding>inflateInternal(inflater, R.layout.included_layout_databinding, null, false, component);
  }

  public static IncludedLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncludedLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for a view already inflated from included_layout_databinding.
    return (IncludedLayoutBinding) bind(component, view, R.layout.included_layout_databinding);
  }
}
