/*
 * Declares the binding type for the professional-skills parent layout, exposing its RecyclerView,
 * and provides static inflate and bind factories for item_tbselect_professional_skills_parent. The
 * non-deprecated inflate and bind overloads delegate to the deprecated ones, passing
 * DataBindingUtil's default component. Those deprecated overloads then reach
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind.
 */
package app.databinding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.dornerio.tbapp.R;

public abstract class ItemProfessionalSkillsParentBinding extends ViewDataBinding {
  /**
   * Set once by the protected constructor; subclasses supply the view mapped from the layout.
   */
  @NonNull
  public final RecyclerView skillsRv;

  protected ItemProfessionalSkillsParentBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView skillsRv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.skillsRv = skillsRv;
  }

  @NonNull
  public static ItemProfessionalSkillsParentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is false, root may still supply layout parameters to the inflated view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemProfessionalSkillsParentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<ItemProfessionalSkillsParentBinding>inflateInternal(inflater, R.layout.item_tbselect_professional_skills_parent, root, attachToRoot, component);
  }

  @NonNull
  public static ItemProfessionalSkillsParentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemProfessionalSkillsParentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent and false, so the view is inflated detached.
    return ViewDataBinding.<ItemProfessionalSkillsParentBinding>inflateInternal(inflater, R.layout.item_tbselect_professional_skills_parent, null, false, component);
  }

  public static ItemProfessionalSkillsParentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemProfessionalSkillsParentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast throws ClassCastException if the view's binding is not a subtype of this class.
    return (ItemProfessionalSkillsParentBinding) bind(component, view, R.layout.item_tbselect_professional_skills_parent);
  }
}
