/*
 * Binds the item_subheading_layout layout and exposes its single subheading text view. The inflate
 * overloads create the tree and the bind overloads wrap one that exists. The short forms pass
 * DataBindingUtil's default component on to the deprecated long forms.
 */
package app.databinding5;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public abstract class SubheadingItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView subHeading;

  /**
   * Keeps only subHeading, besides what ViewDataBinding stores from the first three arguments.
   */
  protected SubheadingItemBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView subHeading) {
    super(_bindingComponent, _root, _localFieldCount);
    this.subHeading = subHeading;
  }

  @NonNull
  public static SubheadingItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SubheadingItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // All inflation goes through inflateInternal with the fixed item_subheading_layout id, so the
    // layout resource, not the caller, decides the view tree.
    return ViewDataBinding.<SubheadingItemBinding>inflateInternal(inflater, R.layout.item_subheading_layout, root, attachToRoot, component);
  }

  @NonNull
  public static SubheadingItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SubheadingItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<SubheadingItemBinding>inflateInternal(inflater, R.layout.item_subheading_layout, null, false, component);
  }

  /**
   * Uses the default component. The view must have been inflated from item_subheading_layout.
   */
  public static SubheadingItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SubheadingItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (SubheadingItemBinding) bind(component, view, R.layout.item_subheading_layout);
  }
}
