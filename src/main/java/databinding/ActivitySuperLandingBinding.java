/*
 * Typed access to the super landing layout, whose only exposed member is a nested binding for an
 * included toolbar layout. A subclass supplies it through the protected constructor. Static
 * helpers without a component pass the default component to deprecated overloads. Those overloads
 * inflate or bind activity_super_landing and cast the result.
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

public abstract class ActivitySuperLandingBinding extends ViewDataBinding {
  /**
   * A binding for the included toolbar layout, so its views are reached through that binding's own
   * fields.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  protected ActivitySuperLandingBinding(Object _bindingComponent, View _root, int _localFieldCount, ToolbarBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivitySuperLandingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only sets layout parameters and may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySuperLandingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySuperLandingBinding>inflateInternal(inflater, R.layout.activity_super_landing, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySuperLandingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySuperLandingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Detached inflate: no parent, so the caller must add the returned root view to a hierarchy.
    return ViewDataBinding.<ActivitySuperLandingBinding>inflateInternal(inflater, R.layout.activity_super_landing, null, false, component);
  }

  public static ActivitySuperLandingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySuperLandingBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects a view from activity_super_landing, because this layout id chooses the binding class
    // that is downcast.
    return (ActivitySuperLandingBinding) bind(component, view, R.layout.activity_super_landing);
  }
}
