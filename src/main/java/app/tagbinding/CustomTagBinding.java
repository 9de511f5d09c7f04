/*
 * A binding for the custom_tag layout that exposes its TextView as tagTv. Each inflate and bind
 * overload ends in ViewDataBinding with the custom_tag layout id. The overloads without a
 * component pass DataBindingUtil's default component.
 */
package app.tagbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

/**
 * Concrete instances are CustomTagBindingImpl, which finds tagTv in the inflated view tree.
 */
public abstract class CustomTagBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tagTv;

  /**
   * The layout has no observable fields; CustomTagBindingImpl passes 0 for the local field count.
   */
  protected CustomTagBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView tagTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tagTv = tagTv;
  }

  @NonNull
  public static CustomTagBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default binding component; root and attachToRoot behave as in
    // LayoutInflater.inflate.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CustomTagBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<CustomTagBinding>inflateInternal(inflater, R.layout.custom_tag, root, attachToRoot, component);
  }

  @NonNull
  public static CustomTagBinding inflate(@NonNull LayoutInflater inflater) {
    // This form has no parent, so the view is never attached to one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CustomTagBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null root with attachToRoot false returns the layout unattached, with its own root as the
    // binding's root.
    return ViewDataBinding.<CustomTagBinding>inflateInternal(inflater, R.layout.custom_tag, null, false, component);
  }

  public static CustomTagBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CustomTagBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a custom_tag layout; the result is cast to this type.
    return (CustomTagBinding) bind(component, view, R.layout.custom_tag);
  }
}
