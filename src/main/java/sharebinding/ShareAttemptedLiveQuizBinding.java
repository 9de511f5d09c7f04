/*
 * Data-binding class for share_attempted_live_quiz_test_layout, which exposes no view fields or
 * variables, only the root. Every inflate overload ends in ViewDataBinding.inflateInternal with
 * that layout id, and the bind overloads wrap a view already inflated from it. Overloads without a
 * component pass DataBindingUtil's default component.
 */
package sharebinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public abstract class ShareAttemptedLiveQuizBinding extends ViewDataBinding {
  /**
   * No views are passed in, so the base class receives only the component, the root and the count
   * of observed local fields.
   */
  protected ShareAttemptedLiveQuizBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ShareAttemptedLiveQuizBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies layout params, and with attachToRoot true the inflated view is also added to
    // it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShareAttemptedLiveQuizBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<ShareAttemptedLiveQuizBinding>inflateInternal(inflater, R.layout.share_attempted_live_quiz_test_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ShareAttemptedLiveQuizBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShareAttemptedLiveQuizBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflated with no parent, so the root view gets no layout params from a container and is not
    // attached.
    return ViewDataBinding.<ShareAttemptedLiveQuizBinding>inflateInternal(inflater, R.layout.share_attempted_live_quiz_test_layout, null, false, component);
  }

  public static ShareAttemptedLiveQuizBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ShareAttemptedLiveQuizBinding bind(@NonNull View view, @Nullable Object component) {
    // The binding looked up for the view and this layout id is cast to this class.
    return (ShareAttemptedLiveQuizBinding) bind(component, view, R.layout.share_attempted_live_quiz_test_layout);
  }
}
