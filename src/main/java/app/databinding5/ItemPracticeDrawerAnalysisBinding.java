/*
 * Declares the public view fields for a layout with a count text, a progress bar and a title text,
 * leaving the binding logic to a concrete subclass. The static inflate and bind overloads all
 * reach ViewDataBinding for the same layout resource. The shorter overloads fill in the default
 * binding component and delegate to the deprecated ones that take an explicit component. Each
 * returned object is the library's binding for that layout, cast to this type.
 */
package app.databinding5;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public abstract class ItemPracticeDrawerAnalysisBinding extends ViewDataBinding {
  @NonNull
  public final TextView countText;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView titleText;

  /**
   * Stores the views the subclass located; the parameter order (count, progress, title) must match
   * the order the subclass passes them.
   */
  protected ItemPracticeDrawerAnalysisBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView countText, ProgressBar progressBar, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.countText = countText;
    this.progressBar = progressBar;
    this.titleText = titleText;
  }

  @NonNull
  public static ItemPracticeDrawerAnalysisBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPracticeDrawerAnalysisBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Attaches the inflated view to root only when attachToRoot is true.
    return ViewDataBinding.<ItemPracticeDrawerAnalysisBinding>inflateInternal(inflater, R.layout.item_practice_drawer_analysis, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPracticeDrawerAnalysisBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component and goes through the parentless overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPracticeDrawerAnalysisBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with attachToRoot false returns the view unattached.
    return ViewDataBinding.<ItemPracticeDrawerAnalysisBinding>inflateInternal(inflater, R.layout.item_practice_drawer_analysis, null, false, component);
  }

  public static ItemPracticeDrawerAnalysisBinding bind(@NonNull View view) {
    // Uses the default component for binding an existing view.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPracticeDrawerAnalysisBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the binding the library returns for this view and layout is of this type.
    return (ItemPracticeDrawerAnalysisBinding) bind(component, view, R.layout.item_practice_drawer_analysis);
  }
}
