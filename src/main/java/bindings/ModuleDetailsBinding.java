/*
 * Declares the view handles of the module_details layout and the entry points that inflate or bind
 * it. The sixteen final fields are set once by the protected constructor from views that a
 * concrete subclass finds in the inflated tree. Nothing here sets text or images, so callers fill
 * the views themselves. Every inflate and bind overload ends in a ViewDataBinding helper keyed by
 * R.layout.module_details and uses DataBindingUtil's default component when none is passed.
 */
package bindings;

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

public abstract class ModuleDetailsBinding extends ViewDataBinding {
  /**
   * Filled from the view with id cross_iv, whose spelling differs from the field name, so look for
   * cross_iv when searching the layout.
   */
  @NonNull
  public final ImageView crossIv;

  @NonNull
  public final TextView goToClassTv;

  @NonNull
  public final ImageView instructorIv;

  /**
   * Likewise filled from the id instructor_name_tv.
   */
  @NonNull
  public final TextView instructorNameTv;

  /**
   * Plain View, so only View methods such as visibility and background are available without a
   * cast.
   */
  @NonNull
  public final View liveDotView;

  /**
   * A FrameLayout, so children can be added to or removed from it at run time.
   */
  @NonNull
  public final FrameLayout liveStatusContainer;

  @NonNull
  public final TextView liveStatusTv;

  @NonNull
  public final View marksDivider;

  @NonNull
  public final TextView moduleNameTv;

  @NonNull
  public final TextView moduleTimeTv;

  @NonNull
  public final TextView moduleTypeTagTv;

  @NonNull
  public final TextView moduleTypeTv;

  @NonNull
  public final ImageView nextClassArrow;

  @NonNull
  public final TextView questionCountTv;

  @NonNull
  public final View questionsDivider;

  @NonNull
  public final TextView totalMarksTv;

  /**
   * Parameters follow the alphabetical field order, and the subclass passes its slots 1 to 16 in
   * that same order.
   */
  protected ModuleDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView crossIv, TextView goToClassTv, ImageView instructorIv, TextView instructorNameTv, View liveDotView, FrameLayout liveStatusContainer, TextView liveStatusTv, View marksDivider, TextView moduleNameTv, TextView moduleTimeTv, TextView moduleTypeTagTv, TextView moduleTypeTv, ImageView nextClassArrow, TextView questionCountTv, View questionsDivider, TextView totalMarksTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.crossIv = crossIv;
    this.goToClassTv = goToClassTv;
    this.instructorIv = instructorIv;
    this.instructorNameTv = instructorNameTv;
    this.liveDotView = liveDotView;
    this.liveStatusContainer = liveStatusContainer;
    this.liveStatusTv = liveStatusTv;
    this.marksDivider = marksDivider;
    this.moduleNameTv = moduleNameTv;
    this.moduleTimeTv = moduleTimeTv;
    this.moduleTypeTagTv = moduleTypeTagTv;
    this.moduleTypeTv = moduleTypeTv;
    this.nextClassArrow = nextClassArrow;
    this.questionCountTv = questionCountTv;
    this.questionsDivider = questionsDivider;
    this.totalMarksTv = totalMarksTv;
  }

  /**
   * With attachToRoot true the view is also added to root, which must then be non-null.
   */
  @NonNull
  public static ModuleDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ModuleDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<ModuleDetailsBinding>inflateInternal(inflater, R.layout.module_details, root, attachToRoot, component);
  }

  /**
   * No parent is given, so no parent layout parameters are applied and the view is not attached.
   */
  @NonNull
  public static ModuleDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ModuleDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ModuleDetailsBinding>inflateInternal(inflater, R.layout.module_details, null, false, component);
  }

  public static ModuleDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ModuleDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    return (ModuleDetailsBinding) bind(component, view, R.layout.module_details);
  }
}
