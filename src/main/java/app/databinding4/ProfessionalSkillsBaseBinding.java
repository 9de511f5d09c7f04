/*
 * Abstract binding for the horizontal professional skills item layout. It exposes the card, an
 * image, three text views, a guideline and two included divider bindings, plus a nullable
 * TbSelectProfessionalSkills variable. setProfessionalSkills is left to subclasses, and
 * getProfessionalSkills returns whatever the protected field holds. The static inflate and bind
 * overloads all resolve to item_tbselect_professional_skills_horizontal, using
 * DataBindingUtil.getDefaultComponent() when no component is given.
 */
package app.databinding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import app.databinding6.DividerHorizontalBinding;
import com.dornerio.tbapp.R;
import com.dornerio.tbapp.models.testbookSelect.professionalSkills.TbSelectProfessionalSkills;
import com.google.android.material.card.MaterialCardView;

public abstract class ProfessionalSkillsBaseBinding extends ViewDataBinding {
  @NonNull
  public final ImageView professionalSkillIv;

  @NonNull
  public final TextView classEnrolledTv;

  @NonNull
  public final TextView classRatingTv;

  @NonNull
  public final Guideline guideline2;

  /**
   * firstDivider and secondDivider are bindings of an included layout rather than plain views, so
   * they are reached through DividerHorizontalBinding.
   */
  @NonNull
  public final DividerHorizontalBinding firstDivider;

  @NonNull
  public final DividerHorizontalBinding secondDivider;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final MaterialCardView professionalSkillCard;

  /**
   * Every view reference is final and assigned only here, so a subclass must resolve all eight
   * before calling super.
   */
  protected ProfessionalSkillsBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView professionalSkillIv, TextView classEnrolledTv, TextView classRatingTv, Guideline guideline2, DividerHorizontalBinding firstDivider, DividerHorizontalBinding secondDivider, TextView titleText, MaterialCardView professionalSkillCard) {
    super(_bindingComponent, _root, _localFieldCount);
    this.professionalSkillIv = professionalSkillIv;
    this.classEnrolledTv = classEnrolledTv;
    this.classRatingTv = classRatingTv;
    this.guideline2 = guideline2;
    this.firstDivider = firstDivider;
    this.secondDivider = secondDivider;
    this.titleText = titleText;
    this.professionalSkillCard = professionalSkillCard;
  }

  /**
   * Starts null and stays null until something stores a value; the getter returns it as is, so
   * callers must handle null.
   */
  @Nullable
  protected TbSelectProfessionalSkills professionalSkills;

  /**
   * Abstract here, so how the value reaches the views depends entirely on the concrete subclass.
   */
  public abstract void setProfessionalSkills(@Nullable TbSelectProfessionalSkills professionalSkills);

  @Nullable
  public TbSelectProfessionalSkills getProfessionalSkills() {
    return professionalSkills;
  }

  @NonNull
  public static ProfessionalSkillsBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProfessionalSkillsBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Passes the given component, which may be null, straight through to inflateInternal.
    return ViewDataBinding.<ProfessionalSkillsBaseBinding>inflateInternal(inflater, R.layout.item_tbselect_professional_skills_horizontal, root, attachToRoot, component);
  }

  @NonNull
  public static ProfessionalSkillsBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProfessionalSkillsBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent, so the root comes back unattached and without parent-derived
    // layout parameters.
    return ViewDataBinding.<ProfessionalSkillsBaseBinding>inflateInternal(inflater, R.layout.item_tbselect_professional_skills_horizontal, null, false, component);
  }

  public static ProfessionalSkillsBaseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ProfessionalSkillsBaseBinding bind(@NonNull View view, @Nullable Object component) {
    return (ProfessionalSkillsBaseBinding) bind(component, view, R.layout.item_tbselect_professional_skills_horizontal);
  }
}
