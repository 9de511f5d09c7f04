/*
 * Abstract binding for the activity_order_summary layout; it exposes a single FrameLayout and
 * offers static inflate and bind entry points. The non-deprecated overloads pass DataBindingUtil's
 * default component to the deprecated ones. Those call inflateInternal or bind with that layout
 * resource and return the binding the data-binding library registers for it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public abstract class FrameHostBaseBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout frameContainer;

  /**
   * Subclasses pass the frame from their binding array; the final field is set once here.
   */
  protected FrameHostBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout frameContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frameContainer = frameContainer;
  }

  @NonNull
  public static FrameHostBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates using DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FrameHostBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // inflateInternal inflates the layout and returns its binding. With attachToRoot true, the
    // inflated view is added to root.
    return ViewDataBinding.<FrameHostBaseBinding>inflateInternal(inflater, R.layout.activity_order_summary, root, attachToRoot, component);
  }

  @NonNull
  public static FrameHostBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FrameHostBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the view is neither attached nor given a parent's layout params.
    return ViewDataBinding.<FrameHostBaseBinding>inflateInternal(inflater, R.layout.activity_order_summary, null, false, component);
  }

  public static FrameHostBaseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FrameHostBaseBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds view as the root of activity_order_summary; the cast relies on that layout's binding
    // extending this class.
    return (FrameHostBaseBinding) bind(component, view, R.layout.activity_order_summary);
  }
}
