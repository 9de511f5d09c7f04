/*
 * Exposes the two FrameLayout containers and three TextViews of
 * fragment_previous_year_paper_loading as final fields. Callers get an instance either by
 * inflating the layout through one of the inflate overloads or by binding a view already inflated
 * from it. Both routes pass through ViewDataBinding with that layout id. The overloads without a
 * component fill in DataBindingUtil.getDefaultComponent(), which returns null when no default has
 * been set.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public abstract class PreviousYearPaperLoadingBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout actionsContainer;

  @NonNull
  public final FrameLayout contentContainer;

  @NonNull
  public final TextView progressText;

  @NonNull
  public final TextView readyText;

  @NonNull
  public final TextView statusText;

  /**
   * _localFieldCount is the number of observable fields the subclass watches; it is forwarded
   * unchanged to ViewDataBinding.
   */
  protected PreviousYearPaperLoadingBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout actionsContainer, FrameLayout contentContainer, TextView progressText, TextView readyText, TextView statusText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionsContainer = actionsContainer;
    this.contentContainer = contentContainer;
    this.progressText = progressText;
    this.readyText = readyText;
    this.statusText = statusText;
  }

  @NonNull
  public static PreviousYearPaperLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default component, so both entry points
    // inflate the same layout.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PreviousYearPaperLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<PreviousYearPaperLoadingBinding>inflateInternal(inflater, R.layout.fragment_previous_year_paper_loading, root, attachToRoot, component);
  }

  @NonNull
  public static PreviousYearPaperLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PreviousYearPaperLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent, so root stays detached and has no parent-derived layout params
    // until the caller adds it.
    return ViewDataBinding.<PreviousYearPaperLoadingBinding>inflateInternal(inflater, R.layout.fragment_previous_year_paper_loading, null, false, component);
  }

  public static PreviousYearPaperLoadingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PreviousYearPaperLoadingBinding bind(@NonNull View view, @Nullable Object component) {
    return (PreviousYearPaperLoadingBinding) bind(component, view, R.layout.fragment_previous_year_paper_loading);
  }
}
