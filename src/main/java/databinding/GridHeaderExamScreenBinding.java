/*
 * Declares two ImageViews and two TextViews for R.layout.item_grid_header_exam_screen, plus static
 * factories that inflate that layout or bind an existing view. Widget types are written with full
 * package names instead of imports. A subclass resolves the views and passes them through the
 * protected constructor, whose parameter order matches the field order.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public abstract class GridHeaderExamScreenBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView headerIcon;

  @NonNull
  public final android.widget.TextView headerText;

  @NonNull
  public final android.widget.TextView notifBadge;

  @NonNull
  public final android.widget.ImageView headerBackground;

  /**
   * headerIcon and headerBackground are both ImageView, and headerText and notifBadge are both
   * TextView. Swapped arguments would therefore still compile and point fields at the wrong views.
   */
  protected GridHeaderExamScreenBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView headerIcon, android.widget.TextView headerText, android.widget.TextView notifBadge, android.widget.ImageView headerBackground) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerIcon = headerIcon;
    this.headerText = headerText;
    this.notifBadge = notifBadge;
    this.headerBackground = headerBackground;
  }

  /**
   * Forwards to the deprecated four-argument overload with DataBindingUtil's default component.
   */
  @NonNull
  public static GridHeaderExamScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GridHeaderExamScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<GridHeaderExamScreenBinding>inflateInternal(inflater, R.layout.item_grid_header_exam_screen, root, attachToRoot, component);
  }

  /**
   * Null and false are passed, so the root comes back unattached.
   */
  @NonNull
  public static GridHeaderExamScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GridHeaderExamScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<GridHeaderExamScreenBinding>inflateInternal(inflater, R.layout.item_grid_header_exam_screen, null, false, component);
  }

  /**
   * Binds a view that is already inflated, using the default component.
   */
  public static GridHeaderExamScreenBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GridHeaderExamScreenBinding bind(@NonNull View view, @Nullable Object component) {
    return (GridHeaderExamScreenBinding) bind(component, view, R.layout.item_grid_header_exam_screen);
  }
}
