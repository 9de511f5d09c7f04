/*
 * Exposes the twenty views of item_test_analysis_graph_parent through final fields assigned once
 * by a subclass constructor. They fall into five axis labels, a graph RecyclerView and a section
 * RecyclerView inside a container, eight comparison TextViews, and a tooltip group. The static
 * inflate and bind factories all resolve to that layout. The overloads without a component add
 * DataBindingUtil's default component and forward to deprecated overloads that call
 * ViewDataBinding's inflateInternal or bind.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.dornerio.tbapp.R;

public abstract class TestAnalysisGraphParentBinding extends ViewDataBinding {
  /**
   * axisLabel1 to axisLabel5 are separate fields, not an array, so code that fills them must
   * address each one by name.
   */
  @NonNull
  public final TextView axisLabel1;

  @NonNull
  public final TextView axisLabel2;

  @NonNull
  public final TextView axisLabel3;

  @NonNull
  public final TextView axisLabel4;

  @NonNull
  public final TextView axisLabel5;

  /**
   * graphList and sectionList are both RecyclerViews. Each needs its own adapter and layout
   * manager from the caller, since this type sets none.
   */
  @NonNull
  public final RecyclerView graphList;

  /**
   * sectionContainer is a FrameLayout held apart from sectionList, so the section area can be
   * handled without touching the list itself.
   */
  @NonNull
  public final FrameLayout sectionContainer;

  @NonNull
  public final RecyclerView sectionList;

  /**
   * The eight testAnalysisCompare text views form the comparison row: accuracy, attempt, correct,
   * incorrect, partial, score, TScore and time.
   */
  @NonNull
  public final TextView testAnalysisCompareAccuracy;

  @NonNull
  public final TextView testAnalysisCompareAttempt;

  @NonNull
  public final TextView testAnalysisCompareCorrect;

  @NonNull
  public final TextView testAnalysisCompareIncorrect;

  @NonNull
  public final TextView testAnalysisComparePartial;

  @NonNull
  public final TextView testAnalysisCompareScore;

  @NonNull
  public final TextView testAnalysisCompareTScore;

  @NonNull
  public final TextView testAnalysisCompareTime;

  /**
   * tooltipLayout holds tooltipText, and the two tscore fields below are typed only as View, so
   * nothing more specific can be assumed about them without a cast.
   */
  @NonNull
  public final FrameLayout tooltipLayout;

  @NonNull
  public final TextView tooltipText;

  @NonNull
  public final View tscoreInfoTooltip;

  @NonNull
  public final View tscoreTooltip;

  /**
   * Assignment follows parameter order exactly. With sixteen TextView or View parameters of
   * overlapping types, a reordering in the caller would compile yet bind the wrong views.
   */
  protected TestAnalysisGraphParentBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView axisLabel1, TextView axisLabel2, TextView axisLabel3, TextView axisLabel4, TextView axisLabel5, RecyclerView graphList, FrameLayout sectionContainer, RecyclerView sectionList, TextView testAnalysisCompareAccuracy, TextView testAnalysisCompareAttempt, TextView testAnalysisCompareCorrect, TextView testAnalysisCompareIncorrect, TextView testAnalysisComparePartial, TextView testAnalysisCompareScore, TextView testAnalysisCompareTScore, TextView testAnalysisCompareTime, FrameLayout tooltipLayout, TextView tooltipText, View tscoreInfoTooltip, View tscoreTooltip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.axisLabel1 = axisLabel1;
    this.axisLabel2 = axisLabel2;
    this.axisLabel3 = axisLabel3;
    this.axisLabel4 = axisLabel4;
    this.axisLabel5 = axisLabel5;
    this.graphList = graphList;
    this.sectionContainer = sectionContainer;
    this.sectionList = sectionList;
    this.testAnalysisCompareAccuracy = testAnalysisCompareAccuracy;
    this.testAnalysisCompareAttempt = testAnalysisCompareAttempt;
    this.testAnalysisCompareCorrect = testAnalysisCompareCorrect;
    this.testAnalysisCompareIncorrect = testAnalysisCompareIncorrect;
    this.testAnalysisComparePartial = testAnalysisComparePartial;
    this.testAnalysisCompareScore = testAnalysisCompareScore;
    this.testAnalysisCompareTScore = testAnalysisCompareTScore;
    this.testAnalysisCompareTime = testAnalysisCompareTime;
    this.tooltipLayout = tooltipLayout;
    this.tooltipText = tooltipText;
    this.tscoreInfoTooltip = tscoreInfoTooltip;
    this.tscoreTooltip = tscoreTooltip;
  }

  @NonNull
  public static TestAnalysisGraphParentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and reaches inflateInternal through the deprecated overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TestAnalysisGraphParentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // root may be null; attachToRoot takes effect only when root is given.
    return ViewDataBinding.<TestAnalysisGraphParentBinding>inflateInternal(inflater, R.layout.item_test_analysis_graph_parent, root, attachToRoot, component);
  }

  @NonNull
  public static TestAnalysisGraphParentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TestAnalysisGraphParentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Null parent and false return a detached hierarchy.
    return ViewDataBinding.<TestAnalysisGraphParentBinding>inflateInternal(inflater, R.layout.item_test_analysis_graph_parent, null, false, component);
  }

  public static TestAnalysisGraphParentBinding bind(@NonNull View view) {
    // Uses the default component, then the deprecated bind.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TestAnalysisGraphParentBinding bind(@NonNull View view, @Nullable Object component) {
    // Valid only for a view bound to item_test_analysis_graph_parent; the result is cast to this
    // type.
    return (TestAnalysisGraphParentBinding) bind(component, view, R.layout.item_test_analysis_graph_parent);
  }
}
