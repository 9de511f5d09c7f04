/*
 * Abstract binding with no view fields, tied to the super_course_shimmer layout. Each static
 * inflate or bind overload ends in ViewDataBinding.inflateInternal or bind with that one layout
 * id, so the object handed back is a concrete subclass of this type.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public abstract class EmptyBaseBinding extends ViewDataBinding {
  protected EmptyBaseBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static EmptyBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as passing DataBindingUtil.getDefaultComponent() to the four-argument form. That
    // component is null unless the app has set one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EmptyBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // inflateInternal inflates the layout and binds it. When attachToRoot is false, root only
    // supplies layout params and the view is not added to it.
    return ViewDataBinding.<EmptyBaseBinding>inflateInternal(inflater, R.layout.super_course_shimmer, root, attachToRoot, component);
  }

  @NonNull
  public static EmptyBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EmptyBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent, LayoutInflater has nothing to build LayoutParams from, so the root
    // element's layout_ attributes are dropped.
    return ViewDataBinding.<EmptyBaseBinding>inflateInternal(inflater, R.layout.super_course_shimmer, null, false, component);
  }

  public static EmptyBaseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EmptyBaseBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the binding the library builds for this view and layout id is a
    // subclass of this type.
    return (EmptyBaseBinding) bind(component, view, R.layout.super_course_shimmer);
  }
}
