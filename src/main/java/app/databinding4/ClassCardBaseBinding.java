/*
 * Abstract binding for the course_today_video_item_new layout that exposes 24 of its views as
 * final fields. Those are nine ConstraintLayouts, eight ImageViews and seven TextViews. The
 * inflate overloads inflate that layout through ViewDataBinding.inflateInternal, and the bind
 * overloads wrap a view already inflated from it. Overloads without a component use
 * DataBindingUtil's default. The protected constructor takes every view in one fixed order and
 * stores each in its field, so a subclass must pass them in exactly that sequence.
 */
package app.databinding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public abstract class ClassCardBaseBinding extends ViewDataBinding {
  /**
   * Each view field is non-null and final, so after construction code can read them directly
   * without lookups or null checks.
   */
  @NonNull
  public final ConstraintLayout seenIndicator;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ImageView ivReminder;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ConstraintLayout ctaLayout;

  @NonNull
  public final TextView tvInstructorName;

  @NonNull
  public final ConstraintLayout liveTagLayout;

  @NonNull
  public final TextView tvSubject;

  @NonNull
  public final ImageView cardBackground;

  @NonNull
  public final TextView tvCta;

  @NonNull
  public final ConstraintLayout timeLayout;

  @NonNull
  public final ConstraintLayout innerDarkCl;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final ImageView ivTeacher;

  @NonNull
  public final ConstraintLayout liveClassDemoUpperCl;

  @NonNull
  public final ImageView ivLiveTag;

  @NonNull
  public final ConstraintLayout liveClassTagCl;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final ImageView dateIcon;

  @NonNull
  public final ImageView registeredIv;

  @NonNull
  public final ConstraintLayout reminderLl;

  @NonNull
  public final ConstraintLayout subjectCl;

  @NonNull
  public final ImageView subjectIv;

  @NonNull
  public final TextView tvLiveTag;

  /**
   * The 24 view parameters follow the field order from seenIndicator to tvLiveTag. Swapping two
   * arguments of the same type, such as tvDate and tvTime, would compile yet wire the wrong view
   * into a field.
   */
  protected ClassCardBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout seenIndicator, ImageView ivPlay, ImageView ivReminder, TextView tvTitle, ConstraintLayout ctaLayout, TextView tvInstructorName, ConstraintLayout liveTagLayout, TextView tvSubject, ImageView cardBackground, TextView tvCta, ConstraintLayout timeLayout, ConstraintLayout innerDarkCl, TextView tvDate, ImageView ivTeacher, ConstraintLayout liveClassDemoUpperCl, ImageView ivLiveTag, ConstraintLayout liveClassTagCl, TextView tvTime, ImageView dateIcon, ImageView registeredIv, ConstraintLayout reminderLl, ConstraintLayout subjectCl, ImageView subjectIv, TextView tvLiveTag) {
    // The base class must be set up first; the field assignments below only store the references
    // passed in.
    super(_bindingComponent, _root, _localFieldCount);
    this.seenIndicator = seenIndicator;
    this.ivPlay = ivPlay;
    this.ivReminder = ivReminder;
    this.tvTitle = tvTitle;
    this.ctaLayout = ctaLayout;
    this.tvInstructorName = tvInstructorName;
    this.liveTagLayout = liveTagLayout;
    this.tvSubject = tvSubject;
    this.cardBackground = cardBackground;
    this.tvCta = tvCta;
    this.timeLayout = timeLayout;
    this.innerDarkCl = innerDarkCl;
    this.tvDate = tvDate;
    this.ivTeacher = ivTeacher;
    this.liveClassDemoUpperCl = liveClassDemoUpperCl;
    this.ivLiveTag = ivLiveTag;
    this.liveClassTagCl = liveClassTagCl;
    this.tvTime = tvTime;
    this.dateIcon = dateIcon;
    this.registeredIv = registeredIv;
    this.reminderLl = reminderLl;
    this.subjectCl = subjectCl;
    this.subjectIv = subjectIv;
    // tvLiveTag is the last of the 24 assignments; every final field must be assigned here or the
    // constructor does not compile.
    this.tvLiveTag = tvLiveTag;
  }

  @NonNull
  public static ClassCardBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the library's default component and defers to the overload that knows the layout id.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ClassCardBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // All parented inflation of course_today_video_item_new goes through this call.
    return ViewDataBinding.<ClassCardBaseBinding>inflateInternal(inflater, R.layout.course_today_video_item_new, root, attachToRoot, component);
  }

  @NonNull
  public static ClassCardBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ClassCardBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Parentless variant: the card is returned unattached for the caller to place, for example
    // into a list row.
    return ViewDataBinding.<ClassCardBaseBinding>inflateInternal(inflater, R.layout.course_today_video_item_new, null, false, component);
  }

  public static ClassCardBaseBinding bind(@NonNull View view) {
    // Binds a view that already exists instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ClassCardBaseBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from course_today_video_item_new for the library to produce a binding of
    // this type.
    return (ClassCardBaseBinding) bind(component, view, R.layout.course_today_video_item_new);
  }
}
