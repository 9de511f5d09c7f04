/*
 * Typed data binding for the bottom_bar layout, holding its single id'd view. Every factory
 * resolves to ViewDataBinding's inflateInternal or bind with R.layout.bottom_bar. The overloads
 * without a component pass DataBindingUtil's default component.
 */
package savedbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public abstract class BottomBarBinding extends ViewDataBinding {
  @NonNull
  public final View bottomBarView;

  /**
   * Subclasses hand over the view found in the layout; the field is final, so it stays fixed for
   * the binding's life.
   */
  protected BottomBarBinding(Object _bindingComponent, View _root, int _localFieldCount, View bottomBarView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomBarView = bottomBarView;
  }

  @NonNull
  public static BottomBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BottomBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<BottomBarBinding>inflateInternal(inflater, R.layout.bottom_bar, root, attachToRoot, component);
  }

  @NonNull
  public static BottomBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BottomBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and no attaching: the caller adds the returned root to a hierarchy itself.
    return ViewDataBinding.<BottomBarBinding>inflateInternal(inflater, R.layout.bottom_bar, null, false, component);
  }

  public static BottomBarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BottomBarBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from bottom_bar; the cast expects the binding made for that
    // layout to be this type.
    return (BottomBarBinding) bind(component, view, R.layout.bottom_bar);
  }
}
