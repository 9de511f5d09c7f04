/*
 * Binds R.layout.item_tbselect_daily_schedule_date, exposing a LinearLayout and two TextViews
 * named for a date and a day. Static factories inflate the layout or bind an existing view.
 * Overloads without a component use the default one and delegate to deprecated versions that call
 * the data binding library with the layout id. A concrete subclass provides the views to the
 * protected constructor.
 */
package app.databinding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public abstract class SkillCourseBuilder extends ViewDataBinding {
  /**
   * The container LinearLayout, separate from the two TextViews that follow.
   */
  @NonNull
  public final LinearLayout dateLayout;

  @NonNull
  public final TextView dateTv;

  @NonNull
  public final TextView dayTv;

  /**
   * dateTv and dayTv are both TextViews passed by position, so swapping them compiles but puts
   * each text view under the other's name.
   */
  protected SkillCourseBuilder(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout dateLayout, TextView dateTv, TextView dayTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dateLayout = dateLayout;
    this.dateTv = dateTv;
    this.dayTv = dayTv;
  }

  @NonNull
  public static SkillCourseBuilder inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SkillCourseBuilder inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // A non-null root with attachToRoot false supplies layout params only.
    return ViewDataBinding.<SkillCourseBuilder>inflateInternal(inflater, R.layout.item_tbselect_daily_schedule_date, root, attachToRoot, component);
  }

  @NonNull
  public static SkillCourseBuilder inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SkillCourseBuilder inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and false return a detached root.
    return ViewDataBinding.<SkillCourseBuilder>inflateInternal(inflater, R.layout.item_tbselect_daily_schedule_date, null, false, component);
  }

  public static SkillCourseBuilder bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SkillCourseBuilder bind(@NonNull View view, @Nullable Object component) {
    // Works only for a view inflated from item_tbselect_daily_schedule_date, because that id
    // drives the cast.
    return (SkillCourseBuilder) bind(component, view, R.layout.item_tbselect_daily_schedule_date);
  }
}
