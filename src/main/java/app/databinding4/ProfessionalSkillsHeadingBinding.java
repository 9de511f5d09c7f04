/*
 * Abstract binding for the professional skills heading layout, with no view fields and no
 * variables, offering only static factories. Every inflate and bind overload funnels into
 * ViewDataBinding.inflateInternal or bind with the tb_select_professional_skills_heading layout
 * id. Where no component is passed, the overloads fill in DataBindingUtil.getDefaultComponent().
 */
package app.databinding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public abstract class ProfessionalSkillsHeadingBinding extends ViewDataBinding {
  /**
   * Only forwards to ViewDataBinding, since this binding keeps no view references of its own.
   */
  protected ProfessionalSkillsHeadingBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ProfessionalSkillsHeadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProfessionalSkillsHeadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // attachToRoot decides whether the new view is added to root or root only lends layout
    // parameters.
    return ViewDataBinding.<ProfessionalSkillsHeadingBinding>inflateInternal(inflater, R.layout.tb_select_professional_skills_heading, root, attachToRoot, component);
  }

  @NonNull
  public static ProfessionalSkillsHeadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProfessionalSkillsHeadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ProfessionalSkillsHeadingBinding>inflateInternal(inflater, R.layout.tb_select_professional_skills_heading, null, false, component);
  }

  public static ProfessionalSkillsHeadingBinding bind(@NonNull View view) {
    // Delegates to the two-argument bind so both paths share the same cast and layout id.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ProfessionalSkillsHeadingBinding bind(@NonNull View view, @Nullable Object component) {
    return (ProfessionalSkillsHeadingBinding) bind(component, view, R.layout.tb_select_professional_skills_heading);
  }
}
