/*
 * Abstract base for the included_section binding, with no view fields. Every factory resolves to
 * inflateInternal or the base bind with R.layout.included_section. The non-deprecated overloads
 * fill in DataBindingUtil.getDefaultComponent() and forward to the deprecated overloads that take
 * a component. Use inflate to create the views and bind to attach to a view that is already
 * inflated.
 */
package app.databinding6;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public abstract class IncludedSectionBinding extends ViewDataBinding {
  /**
   * Subclasses pass their observable field count, and IncludedSectionBindingImpl passes 0.
   */
  protected IncludedSectionBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static IncludedSectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludedSectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // attachToRoot true adds the new view to root; false uses root only for layout params, or none
    // when root is null.
    return ViewDataBinding.<IncludedSectionBinding>inflateInternal(inflater, R.layout.included_section, root, attachToRoot, component);
  }

  @NonNull
  public static IncludedSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludedSectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // The parent is null and nothing is attached, so the caller places the returned root view
    // itself.
    return ViewDataBinding.<IncludedSectionBinding>inflateInternal(inflater, R.layout.included_section, null, false, component);
  }

  public static IncludedSectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncludedSectionBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast throws ClassCastException when the binding found for included_section is of another
    // type.
    return (IncludedSectionBinding) bind(component, view, R.layout.included_section);
  }
}
