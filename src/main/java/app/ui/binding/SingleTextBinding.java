/*
 * Wraps the single title TextView of the item_landing_screen_header layout and supplies static
 * inflate and bind factories for it. The overloads that take no component look up
 * DataBindingUtil's default component and delegate to deprecated overloads. Those deprecated
 * overloads call ViewDataBinding with the fixed layout id. A concrete subclass locates the
 * TextView and passes it to the protected constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public abstract class SingleTextBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleTv;

  /**
   * Keeps the TextView found by a subclass in a final, non-null field.
   */
  protected SingleTextBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleTv = titleTv;
  }

  @NonNull
  public static SingleTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component so this overload and the four-argument one share a single path.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SingleTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // With attachToRoot true the header is added to root. Otherwise root, if non-null, only
    // supplies layout params.
    return ViewDataBinding.<SingleTextBinding>inflateInternal(inflater, R.layout.item_landing_screen_header, root, attachToRoot, component);
  }

  @NonNull
  public static SingleTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SingleTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Detached inflation; the caller attaches the returned root.
    return ViewDataBinding.<SingleTextBinding>inflateInternal(inflater, R.layout.item_landing_screen_header, null, false, component);
  }

  public static SingleTextBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SingleTextBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the ViewDataBinding returned for item_landing_screen_header to this type. The view
    // must be that layout's root for the cast to hold.
    return (SingleTextBinding) bind(component, view, R.layout.item_landing_screen_header);
  }
}
