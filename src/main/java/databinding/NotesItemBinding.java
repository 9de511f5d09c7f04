/*
 * Exposes sixteen views of the lesson_item_notes layout as final fields, together with two untyped
 * values that subclasses store: a click listener and a module bundle. The getters return those
 * stored values, and the abstract setters leave storage to the subclass. Static factories inflate
 * the layout or bind an existing view; overloads without a component pass the default component on
 * to the deprecated ones.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public abstract class NotesItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView actionIv;

  @NonNull
  public final FrameLayout actionLayout;

  @NonNull
  public final ProgressBar autoStartProgressBar;

  @NonNull
  public final FrameLayout autoStartProgressLayout;

  @NonNull
  public final View bottomLine;

  @NonNull
  public final TextView ctaTv;

  @NonNull
  public final TextView dateTv;

  @NonNull
  public final ImageView iconIv;

  @NonNull
  public final FrameLayout itemContainer;

  @NonNull
  public final FrameLayout lessonItemContainer;

  @NonNull
  public final View overlayView;

  @NonNull
  public final TextView positionTv;

  @NonNull
  public final ImageView seenIv;

  @NonNull
  public final ImageView statusIv;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TextView typeTv;

  /**
   * Stored as Object, so a reader has to check or cast its type before calling anything on it.
   * Null is allowed.
   */
  @Nullable
  protected Object mClickListener;

  /**
   * Also stored as Object and may be null. The getter returns it exactly as last set, with no
   * conversion.
   */
  @Nullable
  protected Object mSelvoLiaModuleBundle;

  /**
   * The sixteen views come in the order the fields are declared. Several parameters share a type
   * (five TextViews, four ImageViews, four FrameLayouts, two Views), so a swap would still compile
   * but put a view in the wrong field.
   */
  protected NotesItemBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView actionIv, FrameLayout actionLayout, ProgressBar autoStartProgressBar, FrameLayout autoStartProgressLayout, View bottomLine, TextView ctaTv, TextView dateTv, ImageView iconIv, FrameLayout itemContainer, FrameLayout lessonItemContainer, View overlayView, TextView positionTv, ImageView seenIv, ImageView statusIv, TextView titleTv, TextView typeTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionIv = actionIv;
    this.actionLayout = actionLayout;
    this.autoStartProgressBar = autoStartProgressBar;
    this.autoStartProgressLayout = autoStartProgressLayout;
    this.bottomLine = bottomLine;
    this.ctaTv = ctaTv;
    this.dateTv = dateTv;
    this.iconIv = iconIv;
    this.itemContainer = itemContainer;
    this.lessonItemContainer = lessonItemContainer;
    this.overlayView = overlayView;
    this.positionTv = positionTv;
    this.seenIv = seenIv;
    this.statusIv = statusIv;
    this.titleTv = titleTv;
    this.typeTv = typeTv;
  }

  /**
   * Subclasses decide where the value goes. getClickListener returns mClickListener, so an
   * override has to store the value there for the getter to see it.
   */
  public abstract void setClickListener(@Nullable Object clickListener);

  @Nullable
  public Object getClickListener() {
    return mClickListener;
  }

  /**
   * As with the listener, getSelvoLiaModuleBundle reads mSelvoLiaModuleBundle, so an override has
   * to write that field.
   */
  public abstract void setSelvoLiaModuleBundle(@Nullable Object selvoLiaModuleBundle);

  @Nullable
  public Object getSelvoLiaModuleBundle() {
    return mSelvoLiaModuleBundle;
  }

  @NonNull
  public static NotesItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NotesItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<NotesItemBinding>inflateInternal(inflater, R.layout.lesson_item_notes, root, attachToRoot, component);
  }

  @NonNull
  public static NotesItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NotesItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<NotesItemBinding>inflateInternal(inflater, R.layout.lesson_item_notes, null, false, component);
  }

  public static NotesItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NotesItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (NotesItemBinding) bind(component, view, R.layout.lesson_item_notes);
  }
}
