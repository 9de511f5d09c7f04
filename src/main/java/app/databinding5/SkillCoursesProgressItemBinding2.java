/*
 * Binds the skill_courses_progress_item layout, exposing a guideline, a progress bar and two text
 * views. The inflate overloads build the layout and the bind overloads attach to one that is
 * already inflated. Each short form forwards with DataBindingUtil's default component to the
 * deprecated form, which names the layout id.
 */
package app.databinding5;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public abstract class SkillCoursesProgressItemBinding2 extends ViewDataBinding {
  /**
   * Held alongside the widgets. A Guideline only positions constraints and draws nothing.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvProgressInfo;

  /**
   * Assigns the four views in parameter order. The only two arguments of the same type are
   * tvProgress and tvProgressInfo, so they are the one pair that can be swapped without a compile
   * error.
   */
  protected SkillCoursesProgressItemBinding2(Object _bindingComponent, View _root, int _localFieldCount, Guideline guideline, ProgressBar progressBar, TextView tvProgress, TextView tvProgressInfo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.guideline = guideline;
    this.progressBar = progressBar;
    this.tvProgress = tvProgress;
    this.tvProgressInfo = tvProgressInfo;
  }

  @NonNull
  public static SkillCoursesProgressItemBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing root with attachToRoot false still lets LayoutInflater apply the XML layout
    // parameters, without adding the view to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SkillCoursesProgressItemBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<SkillCoursesProgressItemBinding2>inflateInternal(inflater, R.layout.skill_courses_progress_item, root, attachToRoot, component);
  }

  @NonNull
  public static SkillCoursesProgressItemBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SkillCoursesProgressItemBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<SkillCoursesProgressItemBinding2>inflateInternal(inflater, R.layout.skill_courses_progress_item, null, false, component);
  }

  public static SkillCoursesProgressItemBinding2 bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SkillCoursesProgressItemBinding2 bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for view by the skill_courses_progress_item id and casts it. The view
    // must come from that layout.
    return (SkillCoursesProgressItemBinding2) bind(component, view, R.layout.skill_courses_progress_item);
  }
}
