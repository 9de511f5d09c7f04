/*
 * Abstract binding for the skill_academy_header_component layout, exposing four TextViews, an
 * ImageView and a plain View as final fields set in the protected constructor. Instances come from
 * the inflate overloads for a new tree or from bind for an existing one. The overloads without a
 * component argument supply DataBindingUtil's default component and forward to the deprecated
 * variants, which call inflateInternal or the base bind with the same layout id.
 */
package bindings;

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

public abstract class SkillAcademyHeaderBinding extends ViewDataBinding {
  @NonNull
  public final TextView courseDurationTv;

  @NonNull
  public final TextView courseLanguageTv;

  @NonNull
  public final ImageView courseMaterialIv;

  /**
   * Declared as a plain View, so only base View calls such as visibility changes apply without a
   * cast.
   */
  @NonNull
  public final View courseMaterialSeparator;

  @NonNull
  public final TextView courseMaterialTv;

  @NonNull
  public final TextView titleTv;

  /**
   * Four of the six parameters are TextViews. Passing them out of the declared order compiles but
   * binds each field to the wrong view.
   */
  protected SkillAcademyHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView courseDurationTv, TextView courseLanguageTv, ImageView courseMaterialIv, View courseMaterialSeparator, TextView courseMaterialTv, TextView titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.courseDurationTv = courseDurationTv;
    this.courseLanguageTv = courseLanguageTv;
    this.courseMaterialIv = courseMaterialIv;
    this.courseMaterialSeparator = courseMaterialSeparator;
    this.courseMaterialTv = courseMaterialTv;
    this.titleTv = titleTv;
  }

  @NonNull
  public static SkillAcademyHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component, equivalent to the four-argument form given that
    // component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SkillAcademyHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // inflateInternal inflates the layout under root, attaches it only if attachToRoot is true,
    // and returns the binding typed to this class.
    return ViewDataBinding.<SkillAcademyHeaderBinding>inflateInternal(inflater, R.layout.skill_academy_header_component, root, attachToRoot, component);
  }

  @NonNull
  public static SkillAcademyHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SkillAcademyHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with attach false yields a detached tree without container layout params.
    return ViewDataBinding.<SkillAcademyHeaderBinding>inflateInternal(inflater, R.layout.skill_academy_header_component, null, false, component);
  }

  public static SkillAcademyHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SkillAcademyHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid only for a view that roots a skill_academy_header_component tree.
    return (SkillAcademyHeaderBinding) bind(component, view, R.layout.skill_academy_header_component);
  }
}
