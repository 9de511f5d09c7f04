/*
 * Declares the binding type for the tbselect_custom_groups_item layout, exposing its one
 * ImageView, and offers static ways to get an instance. Each inflate overload inflates that layout
 * through inflateInternal, and each bind overload wraps a view already inflated from it. Overloads
 * without a component fall back to DataBindingUtil.getDefaultComponent().
 * TbselectCustomGroupsItemBinding2 is the subclass that does the actual view lookup.
 */
package app.databinding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public abstract class TbselectCustomGroupsItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView courseIv;

  /**
   * Subclasses pass in the view they looked up; the field is final, so it stays the same for the
   * life of the binding.
   */
  protected TbselectCustomGroupsItemBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView courseIv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.courseIv = courseIv;
  }

  @NonNull
  public static TbselectCustomGroupsItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TbselectCustomGroupsItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<TbselectCustomGroupsItemBinding>inflateInternal(inflater, R.layout.tbselect_custom_groups_item, root, attachToRoot, component);
  }

  @NonNull
  public static TbselectCustomGroupsItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the layout's root is inflated detached: the overload below passes
    // null and false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TbselectCustomGroupsItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<TbselectCustomGroupsItemBinding>inflateInternal(inflater, R.layout.tbselect_custom_groups_item, null, false, component);
  }

  public static TbselectCustomGroupsItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TbselectCustomGroupsItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The general bind returns a ViewDataBinding chosen by this layout id, so it is narrowed to
    // this type here.
    return (TbselectCustomGroupsItemBinding) bind(component, view, R.layout.tbselect_custom_groups_item);
  }
}
