/*
 * Binding type for the purchased_course_item_video_lesson_inactive layout, exposing only the root
 * and no typed view fields. The inflate overloads build a new tree from the layout, while bind
 * wraps a tree inflated elsewhere. Each short overload adds DataBindingUtil's default component
 * and delegates to the overload holding the layout id.
 */
package coursebinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public abstract class VideoLessonInactiveBinding extends ViewDataBinding {
  /**
   * Subclasses pass their observed field count, from which the base class sizes its listener
   * table.
   */
  protected VideoLessonInactiveBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static VideoLessonInactiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the tree to root; false uses root only as a source of layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VideoLessonInactiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<VideoLessonInactiveBinding>inflateInternal(inflater, R.layout.purchased_course_item_video_lesson_inactive, root, attachToRoot, component);
  }

  @NonNull
  public static VideoLessonInactiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VideoLessonInactiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the tree is returned detached and without parent layout parameters.
    return ViewDataBinding.<VideoLessonInactiveBinding>inflateInternal(inflater, R.layout.purchased_course_item_video_lesson_inactive, null, false, component);
  }

  public static VideoLessonInactiveBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VideoLessonInactiveBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast on the library's result assumes the view belongs to this layout.
    return (VideoLessonInactiveBinding) bind(component, view, R.layout.purchased_course_item_video_lesson_inactive);
  }
}
