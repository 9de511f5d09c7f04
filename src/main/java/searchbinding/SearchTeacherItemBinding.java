/*
 * Gives typed access to one teacher row of the search results: an image view, name and bio text
 * views, the frame around them, and two pitch blocks each made of an icon, a heading and a count.
 * The constructor stores all ten views once. The static inflate and bind methods resolve to the
 * search_teacher_item resource, and the overloads without a component add DataBindingUtil's
 * default one.
 */
package searchbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public abstract class SearchTeacherItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView firstPitchCountTv;

  @NonNull
  public final TextView firstPitchHeadingTv;

  @NonNull
  public final ImageView firstPitchIcon;

  @NonNull
  public final TextView secondPitchCountTv;

  @NonNull
  public final TextView secondPitchHeadingTv;

  @NonNull
  public final ImageView secondPitchIcon;

  @NonNull
  public final TextView teacherBioTv;

  @NonNull
  public final ImageView teacherIv;

  @NonNull
  public final FrameLayout teacherLayout;

  @NonNull
  public final TextView teacherNameTv;

  /**
   * Parameter order must match the slot order in SearchTeacherItemBindingImpl's id table, because
   * that class passes bindings[1] to bindings[10] by position. Reordering one side alone would put
   * views in the wrong fields or make a cast fail.
   */
  protected SearchTeacherItemBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView firstPitchCountTv, TextView firstPitchHeadingTv, ImageView firstPitchIcon, TextView secondPitchCountTv, TextView secondPitchHeadingTv, ImageView secondPitchIcon, TextView teacherBioTv, ImageView teacherIv, FrameLayout teacherLayout, TextView teacherNameTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstPitchCountTv = firstPitchCountTv;
    this.firstPitchHeadingTv = firstPitchHeadingTv;
    this.firstPitchIcon = firstPitchIcon;
    this.secondPitchCountTv = secondPitchCountTv;
    this.secondPitchHeadingTv = secondPitchHeadingTv;
    this.secondPitchIcon = secondPitchIcon;
    this.teacherBioTv = teacherBioTv;
    this.teacherIv = teacherIv;
    this.teacherLayout = teacherLayout;
    this.teacherNameTv = teacherNameTv;
  }

  @NonNull
  public static SearchTeacherItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Lets callers skip the component; the deprecated four-argument overload does the inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchTeacherItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<SearchTeacherItemBinding>inflateInternal(inflater, R.layout.search_teacher_item, root, attachToRoot, component);
  }

  @NonNull
  public static SearchTeacherItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchTeacherItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so whoever receives the binding must attach
    // its root view.
    return ViewDataBinding.<SearchTeacherItemBinding>inflateInternal(inflater, R.layout.search_teacher_item, null, false, component);
  }

  public static SearchTeacherItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SearchTeacherItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from search_teacher_item.
    return (SearchTeacherItemBinding) bind(component, view, R.layout.search_teacher_item);
  }
}
