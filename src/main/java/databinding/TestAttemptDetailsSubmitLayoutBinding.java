/*
 * Binds the test_attempt_details_submit_layout layout to a question text view and two buttons, one
 * for cancel and one for proceed. A caller gets an instance from an inflate overload, which builds
 * a new tree, or from bind, which wraps an existing tree. Every path passes the layout id to the
 * data-binding runtime, which creates the concrete binding. The three fields are final and set
 * once, so each one keeps pointing at the same view while the binding lives.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;
import com.google.android.material.button.MaterialButton;

public abstract class TestAttemptDetailsSubmitLayoutBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton cancelMb;

  @NonNull
  public final MaterialButton proceedMb;

  @NonNull
  public final TextView questionText;

  /**
   * The subclass passes 0 for _localFieldCount because this layout observes no fields.
   */
  protected TestAttemptDetailsSubmitLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, MaterialButton cancelMb, MaterialButton proceedMb, TextView questionText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelMb = cancelMb;
    this.proceedMb = proceedMb;
    this.questionText = questionText;
  }

  @NonNull
  public static TestAttemptDetailsSubmitLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, which is null unless one was set through DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TestAttemptDetailsSubmitLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // With attachToRoot false, the returned tree has no parent and root only supplies layout
    // parameters.
    return ViewDataBinding.<TestAttemptDetailsSubmitLayoutBinding>inflateInternal(inflater, R.layout.test_attempt_details_submit_layout, root, attachToRoot, component);
  }

  @NonNull
  public static TestAttemptDetailsSubmitLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TestAttemptDetailsSubmitLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the root's layout parameters come only from the layout.
    return ViewDataBinding.<TestAttemptDetailsSubmitLayoutBinding>inflateInternal(inflater, R.layout.test_attempt_details_submit_layout, null, false, component);
  }

  public static TestAttemptDetailsSubmitLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TestAttemptDetailsSubmitLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Works only for a view whose root tag the runtime matches to
    // test_attempt_details_submit_layout.
    return (TestAttemptDetailsSubmitLayoutBinding) bind(component, view, R.layout.test_attempt_details_submit_layout);
  }
}
