/*
 * Abstract binding with no view fields, for the activity_super_purchased_course_detail layout.
 * Each inflate overload without a component supplies DataBindingUtil's default one and forwards.
 * The deprecated forms call inflateInternal or bind with the layout id, so the library picks the
 * concrete class.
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

public abstract class FrameBaseBinding extends ViewDataBinding {
  protected FrameBaseBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FrameBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, the inflated view is also added to root. When it is false, root
    // is used only for layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FrameBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<FrameBaseBinding>inflateInternal(inflater, R.layout.activity_super_purchased_course_detail, root, attachToRoot, component);
  }

  @NonNull
  public static FrameBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FrameBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // The returned root has no parent yet and carries no layout params derived from a parent.
    return ViewDataBinding.<FrameBaseBinding>inflateInternal(inflater, R.layout.activity_super_purchased_course_detail, null, false, component);
  }

  public static FrameBaseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FrameBaseBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast requires the view to be the root of that layout, bound as a subclass of this type.
    return (FrameBaseBinding) bind(component, view, R.layout.activity_super_purchased_course_detail);
  }
}
