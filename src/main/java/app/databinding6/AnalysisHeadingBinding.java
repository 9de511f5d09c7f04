/*
 * Base type for the item_doubts_on_analysis_information_view layout. It exposes a heading text, a
 * call-to-action text, the row containing that text and a star image as fields that subclasses
 * fill once in the constructor. The static inflate overloads either work with a parent or build a
 * detached tree. The overloads without a component pass DataBindingUtil's default component to the
 * deprecated overloads. bind attaches to a view already inflated from that layout.
 */
package app.databinding6;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public abstract class AnalysisHeadingBinding extends ViewDataBinding {
  @NonNull
  public final TextView analysisMainHeadingTV;

  @NonNull
  public final TextView goToDoubtPageCTA;

  @NonNull
  public final LinearLayout goToDoubtPageCTALL;

  @NonNull
  public final ImageView starImageIV;

  protected AnalysisHeadingBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView analysisMainHeadingTV, TextView goToDoubtPageCTA, LinearLayout goToDoubtPageCTALL, ImageView starImageIV) {
    // Subclasses pass the views they resolved from the mapped tree; the fields are final, so these
    // references cannot change afterwards.
    super(_bindingComponent, _root, _localFieldCount);
    this.analysisMainHeadingTV = analysisMainHeadingTV;
    this.goToDoubtPageCTA = goToDoubtPageCTA;
    this.goToDoubtPageCTALL = goToDoubtPageCTALL;
    this.starImageIV = starImageIV;
  }

  @NonNull
  public static AnalysisHeadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // The component-less overload keeps callers off the deprecated signature while sharing its
    // inflation path.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AnalysisHeadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Following LayoutInflater, attachToRoot true adds the tree to root, while false only uses
    // root to build layout params.
    return ViewDataBinding.<AnalysisHeadingBinding>inflateInternal(inflater, R.layout.item_doubts_on_analysis_information_view, root, attachToRoot, component);
  }

  @NonNull
  public static AnalysisHeadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AnalysisHeadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the returned tree is free-standing and the caller must add it
    // somewhere.
    return ViewDataBinding.<AnalysisHeadingBinding>inflateInternal(inflater, R.layout.item_doubts_on_analysis_information_view, null, false, component);
  }

  public static AnalysisHeadingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AnalysisHeadingBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the lookup which generated binding to build for the view.
    return (AnalysisHeadingBinding) bind(component, view, R.layout.item_doubts_on_analysis_information_view);
  }
}
