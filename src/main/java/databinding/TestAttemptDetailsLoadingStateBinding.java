/*
 * Binds the test_attempt_details_loading_state layout to its single named view, a ProgressBar.
 * Each inflate overload builds a new tree, and bind wraps one that exists. Both go through the
 * data-binding runtime for this layout id. The field is final and set once by the constructor, so
 * callers can show or hide the bar directly.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public abstract class TestAttemptDetailsLoadingStateBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar loadingProgress;

  /**
   * The concrete subclass passes 0 for _localFieldCount because nothing in this layout is
   * observed.
   */
  protected TestAttemptDetailsLoadingStateBinding(Object _bindingComponent, View _root, int _localFieldCount, ProgressBar loadingProgress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadingProgress = loadingProgress;
  }

  @NonNull
  public static TestAttemptDetailsLoadingStateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, which is null unless
    // DataBindingUtil.setDefaultComponent was called.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TestAttemptDetailsLoadingStateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // When attachToRoot is false, the tree is returned without a parent and root only shapes its
    // layout parameters.
    return ViewDataBinding.<TestAttemptDetailsLoadingStateBinding>inflateInternal(inflater, R.layout.test_attempt_details_loading_state, root, attachToRoot, component);
  }

  @NonNull
  public static TestAttemptDetailsLoadingStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TestAttemptDetailsLoadingStateBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with a null root, so no parent layout parameters apply.
    return ViewDataBinding.<TestAttemptDetailsLoadingStateBinding>inflateInternal(inflater, R.layout.test_attempt_details_loading_state, null, false, component);
  }

  public static TestAttemptDetailsLoadingStateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TestAttemptDetailsLoadingStateBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must carry the root tag that the runtime matches to
    // test_attempt_details_loading_state, or the binding cannot be made.
    return (TestAttemptDetailsLoadingStateBinding) bind(component, view, R.layout.test_attempt_details_loading_state);
  }
}
