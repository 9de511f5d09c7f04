/*
 * Gives typed, non-null access to the retry button and FrameLayout container of the error layout,
 * and to the static ways to create the binding. inflate builds the views and binding together, and
 * bind wraps views already inflated from that layout. Overloads without a component argument pass
 * DataBindingUtil's default component to the deprecated overloads, which give R.layout.error to
 * ViewDataBinding.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;
import com.google.android.material.button.MaterialButton;

public abstract class ErrorBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton retryBtn;

  @NonNull
  public final FrameLayout serverErrorContainer;

  /**
   * Stores the two views as given; _localFieldCount is passed through to ViewDataBinding.
   */
  protected ErrorBinding(Object _bindingComponent, View _root, int _localFieldCount, MaterialButton retryBtn, FrameLayout serverErrorContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.retryBtn = retryBtn;
    this.serverErrorContainer = serverErrorContainer;
  }

  @NonNull
  public static ErrorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ErrorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<ErrorBinding>inflateInternal(inflater, R.layout.error, root, attachToRoot, component);
  }

  @NonNull
  public static ErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ErrorBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the returned root has no container layout parameters until it is
    // added to one.
    return ViewDataBinding.<ErrorBinding>inflateInternal(inflater, R.layout.error, null, false, component);
  }

  public static ErrorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ErrorBinding bind(@NonNull View view, @Nullable Object component) {
    return (ErrorBinding) bind(component, view, R.layout.error);
  }
}
