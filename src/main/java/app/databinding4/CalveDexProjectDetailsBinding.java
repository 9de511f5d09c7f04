/*
 * Abstract base for the course project-details item. It holds four non-null views: the project
 * image and the description, name and tag texts. Static factories inflate
 * R.layout.skill_academy_course_project_details_item or bind an existing view; the plain overloads
 * supply DataBindingUtil's default component and delegate to deprecated ones that call
 * ViewDataBinding.inflateInternal or bind. A subclass must pass the views in the constructor's
 * argument order.
 */
package app.databinding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public abstract class CalveDexProjectDetailsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView courseProjectIv;

  @NonNull
  public final TextView projectDescriptionTv;

  @NonNull
  public final TextView projectNameTv;

  @NonNull
  public final TextView projectTagTv;

  /**
   * The views are assigned by position, so a subclass that swaps two TextView arguments compiles
   * but fills the wrong fields, for example putting the name view into projectDescriptionTv.
   */
  protected CalveDexProjectDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView courseProjectIv, TextView projectDescriptionTv, TextView projectNameTv, TextView projectTagTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.courseProjectIv = courseProjectIv;
    this.projectDescriptionTv = projectDescriptionTv;
    this.projectNameTv = projectNameTv;
    this.projectTagTv = projectTagTv;
  }

  @NonNull
  public static CalveDexProjectDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With a non-null root, attachToRoot true adds the item to root; false uses root only for
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CalveDexProjectDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // The component is an Object and is forwarded unchanged, null included.
    return ViewDataBinding.<CalveDexProjectDetailsBinding>inflateInternal(inflater, R.layout.skill_academy_course_project_details_item, root, attachToRoot, component);
  }

  @NonNull
  public static CalveDexProjectDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Chains through the two-argument overload, so inflation without a parent follows the same
    // path.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CalveDexProjectDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent and false, the item view is returned detached, which is the usual form
    // for list items that a container attaches later.
    return ViewDataBinding.<CalveDexProjectDetailsBinding>inflateInternal(inflater, R.layout.skill_academy_course_project_details_item, null, false, component);
  }

  public static CalveDexProjectDetailsBinding bind(@NonNull View view) {
    // The default component may be null if none was registered with DataBindingUtil.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CalveDexProjectDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects a view inflated from skill_academy_course_project_details_item, since bind
    // is keyed on that layout id.
    return (CalveDexProjectDetailsBinding) bind(component, view, R.layout.skill_academy_course_project_details_item);
  }
}
