/*
 * Binds the test_attempt_details_no_network_state layout to a content container and a retry
 * button. The inflate overloads build a new tree, and bind wraps an existing one. All of them go
 * through the data-binding runtime with this layout id, which creates the concrete binding. Both
 * view fields are final and set once in the constructor, so a caller can wire up the retry button
 * as soon as it has the binding.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;
import com.google.android.material.button.MaterialButton;

public abstract class TestAttemptDetailsNoNetworkStateBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout noNetworkContent;

  @NonNull
  public final MaterialButton retry;

  /**
   * The subclass passes 0 for _localFieldCount because this layout observes no fields.
   */
  protected TestAttemptDetailsNoNetworkStateBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout noNetworkContent, MaterialButton retry) {
    super(_bindingComponent, _root, _localFieldCount);
    this.noNetworkContent = noNetworkContent;
    this.retry = retry;
  }

  @NonNull
  public static TestAttemptDetailsNoNetworkStateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes along the default component, which is null unless DataBindingUtil has been given one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TestAttemptDetailsNoNetworkStateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // attachToRoot decides whether the tree is added to root or returned without a parent. In the
    // second case root only supplies layout parameters.
    return ViewDataBinding.<TestAttemptDetailsNoNetworkStateBinding>inflateInternal(inflater, R.layout.test_attempt_details_no_network_state, root, attachToRoot, component);
  }

  @NonNull
  public static TestAttemptDetailsNoNetworkStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TestAttemptDetailsNoNetworkStateBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null root and attachToRoot false, the root's layout parameters are not resolved
    // against any parent.
    return ViewDataBinding.<TestAttemptDetailsNoNetworkStateBinding>inflateInternal(inflater, R.layout.test_attempt_details_no_network_state, null, false, component);
  }

  public static TestAttemptDetailsNoNetworkStateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TestAttemptDetailsNoNetworkStateBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the runtime matches the view's root tag to
    // test_attempt_details_no_network_state.
    return (TestAttemptDetailsNoNetworkStateBinding) bind(component, view, R.layout.test_attempt_details_no_network_state);
  }
}
