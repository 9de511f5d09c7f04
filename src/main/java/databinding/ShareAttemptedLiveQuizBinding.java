/*
 * Gives callers typed access to the three TextViews of the share_attempted_live_quiz_test_layout
 * layout. Every inflate overload ends in ViewDataBinding.inflateInternal with that layout id, and
 * both bind overloads go through the base bind helper, so the concrete subclass the library
 * creates is what fills the public fields through the protected constructor. Callers set text on
 * the fields themselves; this class holds no data of its own.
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

public abstract class ShareAttemptedLiveQuizBinding extends ViewDataBinding {
  @NonNull
  public final TextView scoreTv;

  @NonNull
  public final TextView testInfoTv;

  @NonNull
  public final TextView testNameTv;

  /**
   * Reachable only from a subclass; the views arrive already looked up and cast, and
   * _localFieldCount tells the base class how many observable fields to track.
   */
  protected ShareAttemptedLiveQuizBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView scoreTv, TextView testInfoTv, TextView testNameTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.scoreTv = scoreTv;
    this.testInfoTv = testInfoTv;
    this.testNameTv = testNameTv;
  }

  @NonNull
  public static ShareAttemptedLiveQuizBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // DataBindingUtil.getDefaultComponent is null unless the app has registered a default
    // component.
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
    // A null parent with attachToRoot false leaves the returned root detached, so the caller adds
    // it to a hierarchy.
    return ViewDataBinding.<ShareAttemptedLiveQuizBinding>inflateInternal(inflater, R.layout.share_attempted_live_quiz_test_layout, null, false, component);
  }

  public static ShareAttemptedLiveQuizBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ShareAttemptedLiveQuizBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves through the base helper for this layout id and casts the result to this type.
    return (ShareAttemptedLiveQuizBinding) bind(component, view, R.layout.share_attempted_live_quiz_test_layout);
  }
}
