/*
 * Typed binding for one subject_filter_item row, holding its subject name TextView plus three
 * untyped values: a click listener, a course id and a subject id. The setters are abstract, and
 * the subclass stores each value into the protected fields that the getters here read back. The
 * subclass's root click handler reads those same fields when the row is tapped. Rows are obtained
 * through the inflate and bind overloads, the shorter ones filling in the default component.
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

public abstract class SubjectFilterItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView subjectNameText;

  /**
   * Typed as Object; the subclass acts on it only when it is a FilterListener.
   */
  @Nullable
  protected Object mClickListener;

  /**
   * Cast to String when the row is tapped, so a non-String value here throws ClassCastException at
   * that moment.
   */
  @Nullable
  protected Object mCourseId;

  /**
   * Same rule as mCourseId: it must be a String or null by the time the row is tapped.
   */
  @Nullable
  protected Object mSubjectId;

  protected SubjectFilterItemBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView subjectNameText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.subjectNameText = subjectNameText;
  }

  public abstract void setClickListener(@Nullable Object clickListener);

  @Nullable
  public Object getClickListener() {
    return mClickListener;
  }

  public abstract void setCourseId(@Nullable Object courseId);

  @Nullable
  public Object getCourseId() {
    return mCourseId;
  }

  public abstract void setSubjectId(@Nullable Object subjectId);

  @Nullable
  public Object getSubjectId() {
    return mSubjectId;
  }

  @NonNull
  public static SubjectFilterItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SubjectFilterItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<SubjectFilterItemBinding>inflateInternal(inflater, R.layout.subject_filter_item, root, attachToRoot, component);
  }

  @NonNull
  public static SubjectFilterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SubjectFilterItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<SubjectFilterItemBinding>inflateInternal(inflater, R.layout.subject_filter_item, null, false, component);
  }

  public static SubjectFilterItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SubjectFilterItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (SubjectFilterItemBinding) bind(component, view, R.layout.subject_filter_item);
  }
}
