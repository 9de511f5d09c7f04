/*
 * Holds final references to an instructions layout: two RecyclerViews, two MaterialButtons, and a
 * language selector made of a container, a text and a drop-down icon. It also holds four included
 * child bindings for a toolbar, a no-network state, an error state and a shimmer loader.
 * Subclasses locate all eleven and pass them to the constructor, which stores them in parameter
 * order.
 */
package app.databinding3;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import app.databinding6.EmptyStateErrorBinding;
import app.databinding6.EmptyStateNoNetworkBinding;
import app.databinding6.ToolbarTestInstructionBinding;

public abstract class TestInstructionsBinding extends ViewDataBinding {
  public final MaterialButton agreeAndContinueMb;

  public final ImageView dropDownIcon;

  /**
   * Included bindings like this one wrap whole child layouts, so their own views are reached
   * through the child binding rather than through fields here.
   */
  public final EmptyStateErrorBinding emptyErrorState;

  public final RecyclerView instructionsRecycler;

  public final MaterialButton liveTestButton;

  public final EmptyStateNoNetworkBinding emptyNetworkState;

  public final RecyclerView optionalSectionRecycler;

  public final ShimmerLoadingBinding shimmerLoading;

  public final ConstraintLayout selectLanguageCv;

  public final TextView selectedLanguageText;

  public final ToolbarTestInstructionBinding toolbarInclude;

  /**
   * Argument order mixes views and includes. Two parameters are RecyclerViews and two are
   * MaterialButtons, so swapping same-typed arguments compiles but attaches the fields to the
   * wrong views.
   */
  protected TestInstructionsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton agreeAndContinueMb, ImageView dropDownIcon, EmptyStateErrorBinding emptyErrorState,
      RecyclerView instructionsRecycler, MaterialButton liveTestButton,
      EmptyStateNoNetworkBinding emptyNetworkState, RecyclerView optionalSectionRecycler,
      ShimmerLoadingBinding shimmerLoading, ConstraintLayout selectLanguageCv,
      TextView selectedLanguageText, ToolbarTestInstructionBinding toolbarInclude) {
    super(_bindingComponent, _root, _localFieldCount);
    this.agreeAndContinueMb = agreeAndContinueMb;
    this.dropDownIcon = dropDownIcon;
    this.emptyErrorState = emptyErrorState;
    this.instructionsRecycler = instructionsRecycler;
    this.liveTestButton = liveTestButton;
    this.emptyNetworkState = emptyNetworkState;
    this.optionalSectionRecycler = optionalSectionRecycler;
    this.shimmerLoading = shimmerLoading;
    this.selectLanguageCv = selectLanguageCv;
    this.selectedLanguageText = selectedLanguageText;
    this.toolbarInclude = toolbarInclude;
  }
}
