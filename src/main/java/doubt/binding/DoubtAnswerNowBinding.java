/*
 * Gives typed access to the single TextView of the answer_doubt_now layout and offers static ways
 * to obtain an instance. Each inflate overload ends in inflateInternal with that layout id, and
 * each bind overload wraps a view that already exists. The shorter overloads fill in
 * DataBindingUtil's default component, while the overloads that take an explicit component are
 * marked deprecated.
 */
package doubt.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public abstract class DoubtAnswerNowBinding extends ViewDataBinding {

  @NonNull
  public final android.widget.TextView answerDoubtTv;
  /**
   * Subclasses pass the views they located, so this field is set once and never changes.
   */
  protected DoubtAnswerNowBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView answerDoubtTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.answerDoubtTv = answerDoubtTv;
  }

  @NonNull
  public static DoubtAnswerNowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DoubtAnswerNowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // When attachToRoot is true the inflated tree is added to root; root may also be null, in
    // which case no parent is used.
    return ViewDataBinding.<DoubtAnswerNowBinding>inflateInternal(inflater, R.layout.answer_doubt_now, root, attachToRoot, component);
  }

  @NonNull
  public static DoubtAnswerNowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DoubtAnswerNowBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the layout root's own layout params are not resolved against a container, so
    // a caller adding the view later must supply them.
    return ViewDataBinding.<DoubtAnswerNowBinding>inflateInternal(inflater, R.layout.answer_doubt_now, null, false, component);
  }

  public static DoubtAnswerNowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DoubtAnswerNowBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the binding lookup which concrete class to build for this view, so the
    // view must come from answer_doubt_now.
    return (DoubtAnswerNowBinding) bind(component, view, R.layout.answer_doubt_now);
  }
}
