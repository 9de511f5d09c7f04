/*
 * Declares the views of the personality_skill_item layout (an info button, text views, a
 * LinearLayout and three progress bars) and three layout variables held as Objects. Getters read
 * the protected m fields directly, while setters are abstract, so the concrete subclass decides
 * what storing a value involves. The static factories hand the layout id to the base class, which
 * builds that subclass and passes the views to the protected constructor.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;
import com.google.android.material.button.MaterialButton;

public abstract class PersonalitySkillItemBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton infoButton;

  @NonNull
  public final TextView progressText;

  @NonNull
  public final TextView skillDescription;

  @NonNull
  public final LinearLayout skillInfoTooltipLl;

  @NonNull
  public final TextView skillTitle;

  /**
   * Untyped slot for the highProgress variable; it is null until a setter runs, and callers must
   * cast what they read back.
   */
  @Nullable
  protected Object mHighProgress;

  @Nullable
  protected Object mLowProgress;

  @Nullable
  protected Object mMediumProgress;

  /**
   * The three progress bars are separate views, each filled from its own binding slot by the
   * subclass.
   */
  @NonNull
  public final android.widget.ProgressBar progressBar1;

  @NonNull
  public final android.widget.ProgressBar progressBar2;

  @NonNull
  public final android.widget.ProgressBar progressBar3;

  /**
   * Fields are assigned in a different order from the parameters; only the parameter order matters
   * to callers, and the three progress bars come last.
   */
  protected PersonalitySkillItemBinding(Object _bindingComponent, View _root, int _localFieldCount, MaterialButton infoButton, TextView progressText, TextView skillDescription, LinearLayout skillInfoTooltipLl, TextView skillTitle, android.widget.ProgressBar progressBar1, android.widget.ProgressBar progressBar2, android.widget.ProgressBar progressBar3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressBar1 = progressBar1;
    this.progressBar2 = progressBar2;
    this.progressBar3 = progressBar3;
    this.infoButton = infoButton;
    this.progressText = progressText;
    this.skillDescription = skillDescription;
    this.skillInfoTooltipLl = skillInfoTooltipLl;
    this.skillTitle = skillTitle;
  }

  /**
   * Implementations decide whether writing a value also marks the binding dirty; the matching
   * getter only reads mHighProgress.
   */
  public abstract void setHighProgress(@Nullable Object highProgress);

  @Nullable
  public Object getHighProgress() {
    // Returns whatever the last setter stored, or null, with no conversion.
    return mHighProgress;
  }

  public abstract void setLowProgress(@Nullable Object lowProgress);

  @Nullable
  public Object getLowProgress() {
    return mLowProgress;
  }

  public abstract void setMediumProgress(@Nullable Object mediumProgress);

  @Nullable
  public Object getMediumProgress() {
    return mMediumProgress;
  }

  @NonNull
  public static PersonalitySkillItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PersonalitySkillItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Inflation and binding both key on personality_skill_item.
    return ViewDataBinding.<PersonalitySkillItemBinding>inflateInternal(inflater, R.layout.personality_skill_item, root, attachToRoot, component);
  }

  @NonNull
  public static PersonalitySkillItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PersonalitySkillItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<PersonalitySkillItemBinding>inflateInternal(inflater, R.layout.personality_skill_item, null, false, component);
  }

  public static PersonalitySkillItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PersonalitySkillItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects a view inflated from personality_skill_item.
    return (PersonalitySkillItemBinding) bind(component, view, R.layout.personality_skill_item);
  }
}
