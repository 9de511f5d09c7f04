/*
 * Binds the strengths-and-weaknesses analysis item and exposes its views as final fields: three
 * chips, the chip row, a chapters list and a placeholder view. A concrete subclass supplies the
 * views found in the layout through the protected constructor. Callers obtain an instance through
 * the static inflate or bind overloads, all tied to one layout id.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.dornerio.tbapp.R;
import com.google.android.material.chip.Chip;

public abstract class AnalysisRepository extends ViewDataBinding {
  @NonNull
  public final Chip averageChip;

  @NonNull
  public final RecyclerView chaptersRecyclerView;

  @NonNull
  public final LinearLayout chipsLayout;

  @NonNull
  public final View placeholderView;

  @NonNull
  public final Chip strongChip;

  @NonNull
  public final Chip weakChip;

  protected AnalysisRepository(Object _bindingComponent, View _root, int _localFieldCount, Chip averageChip, RecyclerView chaptersRecyclerView, LinearLayout chipsLayout, View placeholderView, Chip strongChip, Chip weakChip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.averageChip = averageChip;
    this.chaptersRecyclerView = chaptersRecyclerView;
    this.chipsLayout = chipsLayout;
    this.placeholderView = placeholderView;
    this.strongChip = strongChip;
    this.weakChip = weakChip;
  }

  @NonNull
  public static AnalysisRepository inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, so the deprecated overload receives whatever
    // component the app registered globally.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AnalysisRepository inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // inflateInternal inflates item_test_analysis2_strengths_weaknesses and returns the binding
    // bound to the new views. attachToRoot has the usual LayoutInflater meaning.
    return ViewDataBinding.<AnalysisRepository>inflateInternal(inflater, R.layout.item_test_analysis2_strengths_weaknesses, root, attachToRoot, component);
  }

  @NonNull
  public static AnalysisRepository inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AnalysisRepository inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and no attachment, leaving the caller to add the view and set its
    // layout parameters.
    return ViewDataBinding.<AnalysisRepository>inflateInternal(inflater, R.layout.item_test_analysis2_strengths_weaknesses, null, false, component);
  }

  public static AnalysisRepository bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AnalysisRepository bind(@NonNull View view, @Nullable Object component) {
    // Resolves the binding for an existing view of this layout and narrows it to
    // AnalysisRepository.
    return (AnalysisRepository) bind(component, view, R.layout.item_test_analysis2_strengths_weaknesses);
  }
}
