/*
 * Holds the title, meta, seen icon, resume text and download state views of the currently active
 * video lesson row in a purchased course. It also provides static inflate and bind factories for
 * that layout. Each short factory adds DataBindingUtil's default component and forwards to a
 * deprecated overload that passes the layout id to ViewDataBinding. No variables are declared
 * here, so the fields are the only way to set content.
 */
package coursedatabinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public abstract class CurrentVideoLessonBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView metaText;

  @NonNull
  public final ImageView seenIcon;

  /**
   * Separate from metaText; the concrete class fills it from binding slot 4.
   */
  @NonNull
  public final TextView resumeText;

  @NonNull
  public final View downloadStateView;

  /**
   * Calls super before storing the views, and expects the five arguments in title, meta, seen,
   * resume, download order.
   */
  protected CurrentVideoLessonBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView titleText, TextView metaText, ImageView seenIcon, TextView resumeText, View downloadStateView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.metaText = metaText;
    this.seenIcon = seenIcon;
    this.resumeText = resumeText;
    this.downloadStateView = downloadStateView;
  }

  @NonNull
  public static CurrentVideoLessonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is filled in, while the caller still picks the parent and whether to
    // attach.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CurrentVideoLessonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<CurrentVideoLessonBinding>inflateInternal(inflater, R.layout.purchased_course_item_video_lesson_currently_active, root, attachToRoot, component);
  }

  @NonNull
  public static CurrentVideoLessonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CurrentVideoLessonBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with attachToRoot false leaves the returned root detached for the caller to
    // add.
    return ViewDataBinding.<CurrentVideoLessonBinding>inflateInternal(inflater, R.layout.purchased_course_item_video_lesson_currently_active, null, false, component);
  }

  public static CurrentVideoLessonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CurrentVideoLessonBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for an already inflated view of this layout and casts it to this type.
    return (CurrentVideoLessonBinding) bind(component, view, R.layout.purchased_course_item_video_lesson_currently_active);
  }
}
