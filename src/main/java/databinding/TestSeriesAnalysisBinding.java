/*
 * Gives typed access to the two RecyclerViews of the fragment_test_series_analysis layout and
 * provides static factories that inflate it or bind an existing root. Overloads without a
 * component fetch DataBindingUtil's default component and forward to the variant that takes one.
 * That variant passes the layout resource to ViewDataBinding and returns the concrete subclass
 * typed as this class.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.dornerio.tbapp.R;

public abstract class TestSeriesAnalysisBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView analysisRecycler;

  @NonNull
  public final RecyclerView stagesRecycler;

  /**
   * The two RecyclerViews have the same type, so the order of the arguments alone decides which
   * view lands in which field.
   */
  protected TestSeriesAnalysisBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView analysisRecycler, RecyclerView stagesRecycler) {
    super(_bindingComponent, _root, _localFieldCount);
    this.analysisRecycler = analysisRecycler;
    this.stagesRecycler = stagesRecycler;
  }

  @NonNull
  public static TestSeriesAnalysisBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TestSeriesAnalysisBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // When root is null, the inflated view gets no parent layout params, and attachToRoot has no
    // effect.
    return ViewDataBinding.<TestSeriesAnalysisBinding>inflateInternal(inflater, R.layout.fragment_test_series_analysis, root, attachToRoot, component);
  }

  @NonNull
  public static TestSeriesAnalysisBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TestSeriesAnalysisBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // The returned root is detached, so the caller must attach getRoot() itself.
    return ViewDataBinding.<TestSeriesAnalysisBinding>inflateInternal(inflater, R.layout.fragment_test_series_analysis, null, false, component);
  }

  public static TestSeriesAnalysisBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TestSeriesAnalysisBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of fragment_test_series_analysis, because the result is cast to
    // this type.
    return (TestSeriesAnalysisBinding) bind(component, view, R.layout.fragment_test_series_analysis);
  }
}
