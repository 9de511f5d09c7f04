/*
 * Abstract binding for the skill_academy_financial_aid_container_layout layout. It exposes an
 * image, a text view and the nested binding of an included layout as final fields. The fields are
 * set once in the protected constructor and obtained through inflate for a new tree or bind for an
 * existing one. The component-free overloads pass DataBindingUtil's default component and forward
 * to the deprecated variants, which all go through the same layout id.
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

public abstract class SkillAcademyFinancialAidBinding extends ViewDataBinding {
  /**
   * Holds the included layout's own binding rather than a view, so the views inside it are reached
   * through this object's fields.
   */
  @NonNull
  public final EmiLayoutIncludeBinding emiLayoutInclude;

  @NonNull
  public final ImageView headerTitleBg;

  @NonNull
  public final TextView totalCostTv;

  /**
   * The argument order is fixed by the parameter list: the include binding first, then the image,
   * then the text view.
   */
  protected SkillAcademyFinancialAidBinding(Object _bindingComponent, View _root, int _localFieldCount, EmiLayoutIncludeBinding emiLayoutInclude, ImageView headerTitleBg, TextView totalCostTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emiLayoutInclude = emiLayoutInclude;
    this.headerTitleBg = headerTitleBg;
    this.totalCostTv = totalCostTv;
  }

  @NonNull
  public static SkillAcademyFinancialAidBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component and so matches the four-argument form with that component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SkillAcademyFinancialAidBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Inflates under root, attaching only when attachToRoot is true, and returns the typed
    // binding.
    return ViewDataBinding.<SkillAcademyFinancialAidBinding>inflateInternal(inflater, R.layout.skill_academy_financial_aid_container_layout, root, attachToRoot, component);
  }

  @NonNull
  public static SkillAcademyFinancialAidBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SkillAcademyFinancialAidBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent and attach false, the result is a detached tree the caller must place.
    return ViewDataBinding.<SkillAcademyFinancialAidBinding>inflateInternal(inflater, R.layout.skill_academy_financial_aid_container_layout, null, false, component);
  }

  public static SkillAcademyFinancialAidBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SkillAcademyFinancialAidBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast requires the view to be the root of this layout.
    return (SkillAcademyFinancialAidBinding) bind(component, view, R.layout.skill_academy_financial_aid_container_layout);
  }
}
