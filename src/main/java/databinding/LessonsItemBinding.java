/*
 * Exposes eleven views of the purchased_course_lessons_item layout as typed fields, plus two
 * values held as Object: a click listener and a module bundle. The setters for those two values
 * are abstract, so a subclass decides how they are stored and used. The getters return whatever
 * the subclass last stored in the protected fields. Instances come from the inflate overloads,
 * which pass the layout id to ViewDataBinding.inflateInternal, or from bind on an existing root.
 */
package databinding;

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

public abstract class LessonsItemBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout contentLayout;

  @NonNull
  public final View firstTagView;

  @NonNull
  public final TextView inlineRescheduleTv;

  @NonNull
  public final TextView lessonMetaTv;

  @NonNull
  public final TextView lessonTitleTv;

  @NonNull
  public final FrameLayout modulesContainer;

  @NonNull
  public final View nextActivityOverlay;

  @NonNull
  public final TextView rescheduleInfoTv;

  @NonNull
  public final View secondTagView;

  @NonNull
  public final ImageView seenTickIv;

  @NonNull
  public final View thirdTagView;

  /**
   * Typed as Object, so any value compiles; the subclass decides at use time which types it acts
   * on.
   */
  @Nullable
  protected Object mClickListener;

  /**
   * Also held as Object, so its real type is checked only where the subclass casts it.
   */
  @Nullable
  protected Object mSelvoLiaModuleBundle;

  /**
   * Views are stored in the parameter order, so a subclass must pass them to match; several share
   * a type, so a swap compiles silently.
   */
  protected LessonsItemBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout contentLayout, View firstTagView, TextView inlineRescheduleTv, TextView lessonMetaTv, TextView lessonTitleTv, FrameLayout modulesContainer, View nextActivityOverlay, TextView rescheduleInfoTv, View secondTagView, ImageView seenTickIv, View thirdTagView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentLayout = contentLayout;
    this.firstTagView = firstTagView;
    this.inlineRescheduleTv = inlineRescheduleTv;
    this.lessonMetaTv = lessonMetaTv;
    this.lessonTitleTv = lessonTitleTv;
    this.modulesContainer = modulesContainer;
    this.nextActivityOverlay = nextActivityOverlay;
    this.rescheduleInfoTv = rescheduleInfoTv;
    this.secondTagView = secondTagView;
    this.seenTickIv = seenTickIv;
    this.thirdTagView = thirdTagView;
  }

  /**
   * Abstract so the subclass both stores the value and decides whether a change needs a rebind.
   */
  public abstract void setClickListener(@Nullable Object clickListener);

  @Nullable
  public Object getClickListener() {
    // Returns the last stored value, or null before any setter call.
    return mClickListener;
  }

  public abstract void setSelvoLiaModuleBundle(@Nullable Object selvoLiaModuleBundle);

  @Nullable
  public Object getSelvoLiaModuleBundle() {
    // Returns the stored bundle unchanged, as an Object.
    return mSelvoLiaModuleBundle;
  }

  @NonNull
  public static LessonsItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, null unless installed through DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LessonsItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<LessonsItemBinding>inflateInternal(inflater, R.layout.purchased_course_lessons_item, root, attachToRoot, component);
  }

  @NonNull
  public static LessonsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LessonsItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent means the caller must attach the returned root.
    return ViewDataBinding.<LessonsItemBinding>inflateInternal(inflater, R.layout.purchased_course_lessons_item, null, false, component);
  }

  public static LessonsItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LessonsItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of purchased_course_lessons_item; the result is cast to this type.
    return (LessonsItemBinding) bind(component, view, R.layout.purchased_course_lessons_item);
  }
}
