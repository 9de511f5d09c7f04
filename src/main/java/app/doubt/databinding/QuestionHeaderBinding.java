/*
 * Gives typed access to two text views of the question_header layout, an initial text and a title
 * text. It provides static entry points that inflate the layout or bind a view already inflated
 * from it. Overloads without a component fall back to DataBindingUtil's default component and
 * forward to the component-taking versions. Those versions pass the question_header layout id to
 * ViewDataBinding's shared inflate or bind routine. The subclass resolves both views and hands
 * them over at construction.
 */
package app.doubt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public abstract class QuestionHeaderBinding extends ViewDataBinding {
  @NonNull
  public final TextView initialText;

  @NonNull
  public final TextView titleText;

  /**
   * Receives the two views in the order the subclass casts slots 1 and 2. The local field count
   * goes through to ViewDataBinding.
   */
  protected QuestionHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView initialText, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.initialText = initialText;
    this.titleText = titleText;
  }

  @NonNull
  public static QuestionHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static QuestionHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // With attachToRoot false, a non-null root only provides layout parameters.
    return ViewDataBinding.<QuestionHeaderBinding>inflateInternal(inflater, R.layout.question_header, root, attachToRoot, component);
  }

  @NonNull
  public static QuestionHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static QuestionHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the caller attaches the returned view.
    return ViewDataBinding.<QuestionHeaderBinding>inflateInternal(inflater, R.layout.question_header, null, false, component);
  }

  public static QuestionHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static QuestionHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast requires a view inflated from question_header.
    return (QuestionHeaderBinding) bind(component, view, R.layout.question_header);
  }
}
