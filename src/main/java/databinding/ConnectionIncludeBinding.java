/*
 * Typed holder for the connection_include layout, whose single exposed view is the
 * connectionBanner ImageView. Its inflate and bind factories pass R.layout.connection_include to
 * ViewDataBinding and return the concrete instance for that layout.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public abstract class ConnectionIncludeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView connectionBanner;

  /**
   * Stores the banner reference once; it is final and cannot be replaced.
   */
  protected ConnectionIncludeBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView connectionBanner) {
    super(_bindingComponent, _root, _localFieldCount);
    this.connectionBanner = connectionBanner;
  }

  @NonNull
  public static ConnectionIncludeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ConnectionIncludeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // The view is added to root only when attachToRoot is true.
    return ViewDataBinding.<ConnectionIncludeBinding>inflateInternal(inflater, R.layout.connection_include, root, attachToRoot, component);
  }

  @NonNull
  public static ConnectionIncludeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ConnectionIncludeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Detached inflation with no parent.
    return ViewDataBinding.<ConnectionIncludeBinding>inflateInternal(inflater, R.layout.connection_include, null, false, component);
  }

  public static ConnectionIncludeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ConnectionIncludeBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated connection_include layout; the result is cast down.
    return (ConnectionIncludeBinding) bind(component, view, R.layout.connection_include);
  }
}
