/*
 * Abstract data-binding type for lesson_completed_item exposing one TextView, lessonNameTv.
 * Callers get an instance from inflate, which inflates the layout via inflateInternal, or from
 * bind on a view that is already inflated. Overloads without a component use
 * DataBindingUtil.getDefaultComponent(). LessonCompletedItemBindingImpl resolves the TextView and
 * passes it to the protected constructor.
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

public abstract class LessonCompletedItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView lessonNameTv;

  /**
   * _localFieldCount is forwarded to ViewDataBinding; LessonCompletedItemBindingImpl passes 0.
   */
  protected LessonCompletedItemBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView lessonNameTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lessonNameTv = lessonNameTv;
  }

  @NonNull
  public static LessonCompletedItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LessonCompletedItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // With a null root, attachToRoot is ignored and the item view comes back unattached.
    return ViewDataBinding.<LessonCompletedItemBinding>inflateInternal(inflater, R.layout.lesson_completed_item, root, attachToRoot, component);
  }

  @NonNull
  public static LessonCompletedItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LessonCompletedItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LessonCompletedItemBinding>inflateInternal(inflater, R.layout.lesson_completed_item, null, false, component);
  }

  public static LessonCompletedItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LessonCompletedItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects the binding created for the lesson_completed_item ID to be this type.
    return (LessonCompletedItemBinding) bind(component, view, R.layout.lesson_completed_item);
  }
}
