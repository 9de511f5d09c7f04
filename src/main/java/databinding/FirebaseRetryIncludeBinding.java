/*
 * Exposes the views of its layout as final fields: an error container, a progress bar and a retry
 * button. The static inflate overloads create the bound subclass for that layout, and the bind
 * overloads wrap a view already inflated from it. Overloads without a component argument use
 * DataBindingUtil's default component.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;
import com.google.android.material.button.MaterialButton;

public abstract class FirebaseRetryIncludeBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout errorLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final MaterialButton retryBtn;

  /**
   * Views arrive already located by the subclass and are kept without checks.
   */
  protected FirebaseRetryIncludeBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout errorLayout, ProgressBar progressBar, MaterialButton retryBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.errorLayout = errorLayout;
    this.progressBar = progressBar;
    this.retryBtn = retryBtn;
  }

  @NonNull
  public static FirebaseRetryIncludeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FirebaseRetryIncludeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // attachToRoot true adds the inflated root to the parent; false uses the parent, if any, only
    // for layout parameters.
    return ViewDataBinding.<FirebaseRetryIncludeBinding>inflateInternal(inflater, R.layout.firebase_retry_include, root, attachToRoot, component);
  }

  @NonNull
  public static FirebaseRetryIncludeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FirebaseRetryIncludeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent, so the root comes back detached.
    return ViewDataBinding.<FirebaseRetryIncludeBinding>inflateInternal(inflater, R.layout.firebase_retry_include, null, false, component);
  }

  public static FirebaseRetryIncludeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FirebaseRetryIncludeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from this layout.
    return (FirebaseRetryIncludeBinding) bind(component, view, R.layout.firebase_retry_include);
  }
}
