/*
 * Binds the test_attempt_details_error_state layout to its error content container and its retry
 * button. The overloads split between building a new tree (inflate) and wrapping an existing one
 * (bind). Every path hands the layout id to the data-binding runtime, which creates the concrete
 * binding. Both view fields are final and set once, so a caller can attach a click listener to
 * retry without checking for null.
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

public abstract class TestAttemptDetailsErrorStateBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout errorContent;

  @NonNull
  public final MaterialButton retry;

  /**
   * The subclass passes 0 for _localFieldCount, since this layout observes no data.
   */
  protected TestAttemptDetailsErrorStateBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout errorContent, MaterialButton retry) {
    super(_bindingComponent, _root, _localFieldCount);
    this.errorContent = errorContent;
    this.retry = retry;
  }

  @NonNull
  public static TestAttemptDetailsErrorStateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil, which is null unless it has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TestAttemptDetailsErrorStateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // With attachToRoot true, the tree is added to root, which must then be non-null. With false,
    // root only gives layout parameters.
    return ViewDataBinding.<TestAttemptDetailsErrorStateBinding>inflateInternal(inflater, R.layout.test_attempt_details_error_state, root, attachToRoot, component);
  }

  @NonNull
  public static TestAttemptDetailsErrorStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TestAttemptDetailsErrorStateBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Builds a tree with no parent, so the root's layout parameters come only from the layout
    // itself.
    return ViewDataBinding.<TestAttemptDetailsErrorStateBinding>inflateInternal(inflater, R.layout.test_attempt_details_error_state, null, false, component);
  }

  public static TestAttemptDetailsErrorStateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TestAttemptDetailsErrorStateBinding bind(@NonNull View view, @Nullable Object component) {
    // Valid only for a view whose root tag the runtime matches to
    // test_attempt_details_error_state.
    return (TestAttemptDetailsErrorStateBinding) bind(component, view, R.layout.test_attempt_details_error_state);
  }
}
