/*
 * Gives typed, non-null access to the FrameLayout container and retry button of the error2 layout,
 * and to the static ways to create the binding. inflate builds the views and the binding together,
 * and bind wraps views already inflated from that layout. Overloads without a component argument
 * pass DataBindingUtil's default component to the deprecated overloads, which give R.layout.error2
 * to ViewDataBinding.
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

public abstract class Error2Binding extends ViewDataBinding {
  @NonNull
  public final FrameLayout networkErrorContainer;

  @NonNull
  public final MaterialButton retryBtn;

  /**
   * Stores the two views as given; _localFieldCount is passed through to ViewDataBinding.
   */
  protected Error2Binding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout networkErrorContainer, MaterialButton retryBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.networkErrorContainer = networkErrorContainer;
    this.retryBtn = retryBtn;
  }

  @NonNull
  public static Error2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static Error2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<Error2Binding>inflateInternal(inflater, R.layout.error2, root, attachToRoot, component);
  }

  @NonNull
  public static Error2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static Error2Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the returned root has no container layout parameters until it is
    // added to one.
    return ViewDataBinding.<Error2Binding>inflateInternal(inflater, R.layout.error2, null, false, component);
  }

  public static Error2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static Error2Binding bind(@NonNull View view, @Nullable Object component) {
    return (Error2Binding) bind(component, view, R.layout.error2);
  }
}
