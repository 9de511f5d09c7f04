/*
 * Holds the explore button of the professional skills call-to-action layout, plus static factories
 * that either inflate that layout or attach to a view already inflated from it. Each
 * non-deprecated factory fills in the default binding component from DataBindingUtil and forwards
 * to its deprecated twin, and only that twin calls into ViewDataBinding.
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
import com.google.android.material.button.MaterialButton;

public abstract class SkillsCtaBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton exploreButton;

  /**
   * Instances come from a concrete subclass, since this class is abstract; it passes the button
   * here, and the base class keeps the component, root view and local field count.
   */
  protected SkillsCtaBinding(Object _bindingComponent, View _root, int _localFieldCount, MaterialButton exploreButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.exploreButton = exploreButton;
  }

  @NonNull
  public static SkillsCtaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SkillsCtaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // With attachToRoot false, the root is used only for layout parameters and the new view is not
    // added to it; with true, the view is added to root at once.
    return ViewDataBinding.<SkillsCtaBinding>inflateInternal(inflater, R.layout.explore_skill_professional_skills_cta, root, attachToRoot, component);
  }

  @NonNull
  public static SkillsCtaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SkillsCtaBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and false mean the inflated view gets no parent layout parameters and stays
    // detached until the caller adds it.
    return ViewDataBinding.<SkillsCtaBinding>inflateInternal(inflater, R.layout.explore_skill_professional_skills_cta, null, false, component);
  }

  public static SkillsCtaBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SkillsCtaBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from explore_skill_professional_skills_cta; the base bind returns a plain
    // ViewDataBinding, which the cast narrows.
    return (SkillsCtaBinding) bind(component, view, R.layout.explore_skill_professional_skills_cta);
  }
}
