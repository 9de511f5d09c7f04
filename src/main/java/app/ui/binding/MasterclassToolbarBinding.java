/*
 * Abstract holder for the twenty-one child views of a toolbar layout: an action bar Toolbar, a
 * MaterialCardView, a ConstraintLayout, five LinearLayouts, eight TextViews, two ImageViews, an
 * AppCompatImageView, a ProgressBar and a FragmentContainerView. A concrete subclass resolves each
 * view and hands it to the constructor, which only stores it in a public final field so screens
 * can use the views directly. The root view is not among these fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.card.MaterialCardView;

public abstract class MasterclassToolbarBinding extends ViewDataBinding {
  public final ImageView backIv;

  public final ImageView dropdownIV;

  /**
   * A FragmentContainerView, so a fragment can be placed inside this toolbar layout; the subclass
   * fills it from slot 21, the last mapped id.
   */
  public final FragmentContainerView fragmentContainerView;

  public final TextView goalTitle;

  public final TextView groupingTagTitle;

  public final TextView liveClassTitle;

  public final TextView mcFreeTv;

  public final ProgressBar searchProgress;

  public final TextView searchTv;

  public final AppCompatImageView superLogo;

  public final LinearLayout toolBarMasterclass;

  public final LinearLayout toolBarSuper;

  /**
   * Filled from the view with id toolbar_actionbar, which is slot 1 in the subclass's bindings
   * array.
   */
  public final Toolbar toolbarActionbar;

  public final ConstraintLayout toolbarCl;

  public final TextView toolbarExploreAll;

  public final LinearLayout toolbarLl;

  public final MaterialCardView toolbarMcv;

  public final LinearLayout toolbarSubLl;

  public final TextView toolbarSubTitle;

  public final LinearLayout toolbarTexts;

  public final TextView toolbarTitleTv;

  /**
   * Parameters are ordered by field name, with uppercase before lowercase, and the subclass's
   * casts must match that order exactly. Many parameters share a type (eight TextViews, five
   * LinearLayouts), so a swapped argument still compiles but binds the wrong view.
   */
  protected MasterclassToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backIv, ImageView dropdownIV, FragmentContainerView fragmentContainerView,
      TextView goalTitle, TextView groupingTagTitle, TextView liveClassTitle, TextView mcFreeTv,
      ProgressBar searchProgress, TextView searchTv, AppCompatImageView superLogo,
      LinearLayout toolBarMasterclass, LinearLayout toolBarSuper, Toolbar toolbarActionbar,
      ConstraintLayout toolbarCl, TextView toolbarExploreAll, LinearLayout toolbarLl,
      MaterialCardView toolbarMcv, LinearLayout toolbarSubLl, TextView toolbarSubTitle,
      LinearLayout toolbarTexts, TextView toolbarTitleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backIv = backIv;
    this.dropdownIV = dropdownIV;
    this.fragmentContainerView = fragmentContainerView;
    this.goalTitle = goalTitle;
    this.groupingTagTitle = groupingTagTitle;
    this.liveClassTitle = liveClassTitle;
    this.mcFreeTv = mcFreeTv;
    this.searchProgress = searchProgress;
    this.searchTv = searchTv;
    this.superLogo = superLogo;
    this.toolBarMasterclass = toolBarMasterclass;
    this.toolBarSuper = toolBarSuper;
    this.toolbarActionbar = toolbarActionbar;
    this.toolbarCl = toolbarCl;
    this.toolbarExploreAll = toolbarExploreAll;
    this.toolbarLl = toolbarLl;
    this.toolbarMcv = toolbarMcv;
    this.toolbarSubLl = toolbarSubLl;
    this.toolbarSubTitle = toolbarSubTitle;
    this.toolbarTexts = toolbarTexts;
    this.toolbarTitleTv = toolbarTitleTv;
  }
}
