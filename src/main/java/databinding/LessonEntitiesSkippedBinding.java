/*
 * Exposes the views of the dialog_lesson_entities_skipped layout as typed fields, together with
 * the static methods that create an instance. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with that layout id, and every bind overload ends in
 * ViewDataBinding.bind with the same id. Both paths supply the concrete views to the protected
 * constructor, which stores them once in final fields. loadingLayout is not a plain view: it holds
 * the nested binding of an included layout, so its views are reached through that object.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.dornerio.tbapp.R;
import com.google.android.material.button.MaterialButton;

public abstract class LessonEntitiesSkippedBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton closeButton;

  @NonNull
  public final MaterialButton completeButton;

  @NonNull
  public final FrameLayout contentLayout;

  @NonNull
  public final TextView countText;

  @NonNull
  public final View dividerView;

  @NonNull
  public final TextView galveVanText;

  @NonNull
  public final RecyclerView itemsList;

  @NonNull
  public final MaterialButton laterButton;

  /**
   * Nested binding for an included layout, so its top view is loadingLayout.getRoot() and its
   * inner views are that binding's own fields.
   */
  @NonNull
  public final LoadingLayoutBinding loadingLayout;

  /**
   * Each argument is stored unchanged, so a subclass must pass the views in exactly this parameter
   * order or fields will hold the wrong views.
   */
  protected LessonEntitiesSkippedBinding(Object _bindingComponent, View _root, int _localFieldCount, MaterialButton closeButton, MaterialButton completeButton, FrameLayout contentLayout, TextView countText, View dividerView, TextView galveVanText, RecyclerView itemsList, MaterialButton laterButton, LoadingLayoutBinding loadingLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.completeButton = completeButton;
    this.contentLayout = contentLayout;
    this.countText = countText;
    this.dividerView = dividerView;
    this.galveVanText = galveVanText;
    this.itemsList = itemsList;
    this.laterButton = laterButton;
    this.loadingLayout = loadingLayout;
  }

  @NonNull
  public static LessonEntitiesSkippedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the process-wide default component, which is null unless one was installed with
    // DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LessonEntitiesSkippedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Passing root with attachToRoot false still lets the parent resolve the root's layout
    // parameters without adding it, as with LayoutInflater.
    return ViewDataBinding.<LessonEntitiesSkippedBinding>inflateInternal(inflater, R.layout.dialog_lesson_entities_skipped, root, attachToRoot, component);
  }

  @NonNull
  public static LessonEntitiesSkippedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LessonEntitiesSkippedBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with a null parent and attachToRoot false, so the root's layout parameters are not
    // resolved and the caller must add the root to a view tree itself.
    return ViewDataBinding.<LessonEntitiesSkippedBinding>inflateInternal(inflater, R.layout.dialog_lesson_entities_skipped, null, false, component);
  }

  public static LessonEntitiesSkippedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LessonEntitiesSkippedBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of this layout, and the generic binding that comes back is cast to
    // this type.
    return (LessonEntitiesSkippedBinding) bind(component, view, R.layout.dialog_lesson_entities_skipped);
  }
}
