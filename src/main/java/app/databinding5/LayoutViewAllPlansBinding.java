/*
 * Declares the binding type for R.layout.layout_view_all_plans, exposing its one TextView. Every
 * inflate and bind overload funnels into ViewDataBinding with that layout id, and the overloads
 * without a component supply DataBindingUtil's default one.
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

/**
 * Abstract; the static methods below return an instance of it for this layout.
 */
public abstract class LayoutViewAllPlansBinding extends ViewDataBinding {
  @NonNull
  public final TextView textView;

  protected LayoutViewAllPlansBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textView = textView;
  }

  @NonNull
  public static LayoutViewAllPlansBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root; with false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutViewAllPlansBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutViewAllPlansBinding>inflateInternal(inflater, R.layout.layout_view_all_plans, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutViewAllPlansBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutViewAllPlansBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent and false, so the view is inflated detached, with no parent layout
    // parameters.
    return ViewDataBinding.<LayoutViewAllPlansBinding>inflateInternal(inflater, R.layout.layout_view_all_plans, null, false, component);
  }

  public static LayoutViewAllPlansBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutViewAllPlansBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for a view already inflated from this layout and returns it as this
    // type.
    return (LayoutViewAllPlansBinding) bind(component, view, R.layout.layout_view_all_plans);
  }
}
