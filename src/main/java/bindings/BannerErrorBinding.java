/*
 * Gives typed access to the banner_error layout, whose only exposed view is the retry button.
 * Callers get an instance in one of two ways: they inflate the layout through an inflate overload,
 * or they wrap a root that is already inflated by calling bind. The overloads without a component
 * argument fetch DataBindingUtil's default component and forward to the deprecated overloads,
 * which hand the layout id to ViewDataBinding to do the work.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public abstract class BannerErrorBinding extends ViewDataBinding {
  @NonNull
  public final View btnRetry;

  protected BannerErrorBinding(Object _bindingComponent, View _root, int _localFieldCount, View btnRetry) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnRetry = btnRetry;
  }

  @NonNull
  public static BannerErrorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BannerErrorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<BannerErrorBinding>inflateInternal(inflater, R.layout.banner_error, root, attachToRoot, component);
  }

  @NonNull
  public static BannerErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BannerErrorBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the root comes back detached and without
    // layout parameters from any container.
    return ViewDataBinding.<BannerErrorBinding>inflateInternal(inflater, R.layout.banner_error, null, false, component);
  }

  public static BannerErrorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BannerErrorBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of banner_error, because the layout id passed here
    // decides which binding is built for it.
    return (BannerErrorBinding) bind(component, view, R.layout.banner_error);
  }
}
