/*
 * Holds typed references to four views of the layout_class_start_status_video_overlay layout:
 * three TextViews and a plain View. The static inflate and bind methods pass that layout id to the
 * data binding library. The overloads without a component fill in DataBindingUtil's default one. A
 * subclass delivers the views through the protected constructor.
 */
package app.databinding5;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public abstract class ButtonSectionBinding extends ViewDataBinding {
  @NonNull
  public final TextView availTimeTv;

  @NonNull
  public final TextView classStartStatusTv;

  @NonNull
  public final View viewNone;

  @NonNull
  public final TextView liveClassTagTv;

  /**
   * availTimeTv, classStartStatusTv and liveClassTagTv share the TextView type, so only the
   * caller's argument order decides which view each field holds.
   */
  protected ButtonSectionBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView availTimeTv, TextView classStartStatusTv, View viewNone, TextView liveClassTagTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.availTimeTv = availTimeTv;
    this.classStartStatusTv = classStartStatusTv;
    this.viewNone = viewNone;
    this.liveClassTagTv = liveClassTagTv;
  }

  /**
   * With attachToRoot false, root is used only for layout parameters and the returned tree stays
   * detached.
   */
  @NonNull
  public static ButtonSectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ButtonSectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<ButtonSectionBinding>inflateInternal(inflater, R.layout.layout_class_start_status_video_overlay, root, attachToRoot, component);
  }

  /**
   * Detached inflation with no parent view.
   */
  @NonNull
  public static ButtonSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ButtonSectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ButtonSectionBinding>inflateInternal(inflater, R.layout.layout_class_start_status_video_overlay, null, false, component);
  }

  /**
   * Expects a view inflated from layout_class_start_status_video_overlay; the library matches the
   * binding by that layout id before the cast.
   */
  public static ButtonSectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ButtonSectionBinding bind(@NonNull View view, @Nullable Object component) {
    return (ButtonSectionBinding) bind(component, view, R.layout.layout_class_start_status_video_overlay);
  }
}
