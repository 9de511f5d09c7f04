/*
 * Holds the question-count and title text views of practice_details_layout and supplies static
 * factories for inflating or binding it. Overloads without a component look up DataBindingUtil's
 * default component and delegate to the deprecated versions, which pass
 * R.layout.practice_details_layout to inflateInternal or bind. The concrete subclass supplies the
 * field values through the protected constructor, and because they are final they stay fixed for
 * the binding's life.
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

public abstract class PracticeDetailsLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView questionCountTv;

  @NonNull
  public final TextView titleTv;

  /**
   * The argument order must match the subclass call: the question-count view comes first, then the
   * title view.
   */
  protected PracticeDetailsLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView questionCountTv, TextView titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.questionCountTv = questionCountTv;
    this.titleTv = titleTv;
  }

  @NonNull
  public static PracticeDetailsLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PracticeDetailsLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<PracticeDetailsLayoutBinding>inflateInternal(inflater, R.layout.practice_details_layout, root, attachToRoot, component);
  }

  @NonNull
  public static PracticeDetailsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PracticeDetailsLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent and attachToRoot false, the returned binding's root is not added to any
    // view group.
    return ViewDataBinding.<PracticeDetailsLayoutBinding>inflateInternal(inflater, R.layout.practice_details_layout, null, false, component);
  }

  public static PracticeDetailsLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PracticeDetailsLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves an existing view to its binding; the cast requires that binding to be of this type.
    return (PracticeDetailsLayoutBinding) bind(component, view, R.layout.practice_details_layout);
  }
}
