/*
 * Abstract binding for the tbselect_custom_groups layout, whose only exposed view is a
 * RecyclerView. Static inflate overloads build the layout through ViewDataBinding.inflateInternal,
 * and bind overloads wrap an existing view from the same layout. The overloads without a component
 * argument substitute DataBindingUtil's default component before forwarding.
 */
package app.databinding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.dornerio.tbapp.R;

public abstract class CustomGroupsBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView tbselectMultipleCoursesRv;

  /**
   * The RecyclerView reference arrives from the concrete subclass and stays fixed; nothing here
   * sets an adapter or layout manager.
   */
  protected CustomGroupsBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView tbselectMultipleCoursesRv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tbselectMultipleCoursesRv = tbselectMultipleCoursesRv;
  }

  @NonNull
  public static CustomGroupsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CustomGroupsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // With attachToRoot true and a non-null root the view is added to root; otherwise it comes
    // back unattached.
    return ViewDataBinding.<CustomGroupsBinding>inflateInternal(inflater, R.layout.tbselect_custom_groups, root, attachToRoot, component);
  }

  @NonNull
  public static CustomGroupsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CustomGroupsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Returns a detached root view; the caller attaches it to a parent when needed.
    return ViewDataBinding.<CustomGroupsBinding>inflateInternal(inflater, R.layout.tbselect_custom_groups, null, false, component);
  }

  public static CustomGroupsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CustomGroupsBinding bind(@NonNull View view, @Nullable Object component) {
    return (CustomGroupsBinding) bind(component, view, R.layout.tbselect_custom_groups);
  }
}
