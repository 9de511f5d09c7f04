/*
 * Abstract binding for the item_sectional_summary_section_details layout, exposing nineteen views
 * as final fields set once in the protected constructor. These are progress bars, texts,
 * constraint groups and guidelines, an icon, and a plain view. Instances come from inflate for a
 * new tree or from bind for an existing one. Overloads without a component supply
 * DataBindingUtil's default component and forward to the deprecated forms, which all resolve
 * through the same layout id.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public abstract class SectionDetailsBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar accuracyBar;

  @NonNull
  public final ProgressBar attemptedBar;

  /**
   * A ConstraintLayout Group: visibility set on it applies to every view it references, so
   * toggling it shows or hides that set together.
   */
  @NonNull
  public final Group cutOffGroup;

  /**
   * A Guideline is an invisible anchor that other views constrain to. Moving it repositions those
   * views without touching them directly.
   */
  @NonNull
  public final Guideline cutOffGuideline;

  @NonNull
  public final TextView cutOffText;

  @NonNull
  public final ImageView infoIcon;

  @NonNull
  public final TextView negativeBadge;

  @NonNull
  public final ProgressBar percentileBar;

  @NonNull
  public final TextView percentileText;

  /**
   * Another Group whose visibility governs all the views it references.
   */
  @NonNull
  public final Group rankGroup;

  @NonNull
  public final TextView rankText;

  @NonNull
  public final ProgressBar scoreBar;

  @NonNull
  public final TextView sectionName;

  @NonNull
  public final ProgressBar timeBar;

  @NonNull
  public final Guideline tooltipGuideline;

  /**
   * Typed as a plain View, so only base View operations are available without a cast.
   */
  @NonNull
  public final View tooltipView;

  @NonNull
  public final TextView totalText;

  @NonNull
  public final ProgressBar tscoreBar;

  @NonNull
  public final TextView valueText;

  /**
   * The parameters follow the field order. Six are ProgressBars and eight are TextViews, so
   * passing two of the same type in swapped positions compiles but binds each field to the other
   * view.
   */
  protected SectionDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount, ProgressBar accuracyBar, ProgressBar attemptedBar, Group cutOffGroup, Guideline cutOffGuideline, TextView cutOffText, ImageView infoIcon, TextView negativeBadge, ProgressBar percentileBar, TextView percentileText, Group rankGroup, TextView rankText, ProgressBar scoreBar, TextView sectionName, ProgressBar timeBar, Guideline tooltipGuideline, View tooltipView, TextView totalText, ProgressBar tscoreBar, TextView valueText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accuracyBar = accuracyBar;
    this.attemptedBar = attemptedBar;
    this.cutOffGroup = cutOffGroup;
    this.cutOffGuideline = cutOffGuideline;
    this.cutOffText = cutOffText;
    this.infoIcon = infoIcon;
    this.negativeBadge = negativeBadge;
    this.percentileBar = percentileBar;
    this.percentileText = percentileText;
    this.rankGroup = rankGroup;
    this.rankText = rankText;
    this.scoreBar = scoreBar;
    this.sectionName = sectionName;
    this.timeBar = timeBar;
    this.tooltipGuideline = tooltipGuideline;
    this.tooltipView = tooltipView;
    this.totalText = totalText;
    this.tscoreBar = tscoreBar;
    this.valueText = valueText;
  }

  @NonNull
  public static SectionDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component, so the result equals the four-argument call given that
    // component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SectionDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // inflateInternal inflates the layout under root, attaching it only when attachToRoot is true,
    // and returns the typed binding.
    return ViewDataBinding.<SectionDetailsBinding>inflateInternal(inflater, R.layout.item_sectional_summary_section_details, root, attachToRoot, component);
  }

  @NonNull
  public static SectionDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SectionDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // The null parent and false attach leave the tree detached for the caller to place, for
    // example as a list item.
    return ViewDataBinding.<SectionDetailsBinding>inflateInternal(inflater, R.layout.item_sectional_summary_section_details, null, false, component);
  }

  public static SectionDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SectionDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view roots an item_sectional_summary_section_details tree.
    return (SectionDetailsBinding) bind(component, view, R.layout.item_sectional_summary_section_details);
  }
}
