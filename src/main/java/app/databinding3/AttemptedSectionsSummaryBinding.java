/*
 * Declares the binding for a summary block that pairs a section name label with a RecyclerView of
 * attempted sections. A subclass provides both views through the protected constructor. All static
 * factory methods use item_attempted_section_summary_rv. The factories that take no component use
 * DataBindingUtil's default component and forward to the deprecated overloads that accept one.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.dornerio.tbapp.R;

public abstract class AttemptedSectionsSummaryBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView attemptedSectionsRv;

  @NonNull
  public final TextView sectionNameTv;

  /**
   * Stores the list and label after base setup. Any adapter or layout manager for
   * attemptedSectionsRv has to be attached by the caller.
   */
  protected AttemptedSectionsSummaryBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView attemptedSectionsRv, TextView sectionNameTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.attemptedSectionsRv = attemptedSectionsRv;
    this.sectionNameTv = sectionNameTv;
  }

  @NonNull
  public static AttemptedSectionsSummaryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AttemptedSectionsSummaryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Inflates the block layout. With attachToRoot true and a non-null root, the view is added to
    // root.
    return ViewDataBinding.<AttemptedSectionsSummaryBinding>inflateInternal(inflater, R.layout.item_attempted_section_summary_rv, root, attachToRoot, component);
  }

  @NonNull
  public static AttemptedSectionsSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AttemptedSectionsSummaryBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the result has no parent layout parameters until it is added
    // somewhere.
    return ViewDataBinding.<AttemptedSectionsSummaryBinding>inflateInternal(inflater, R.layout.item_attempted_section_summary_rv, null, false, component);
  }

  public static AttemptedSectionsSummaryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AttemptedSectionsSummaryBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves the binding of an already inflated block view and casts it to this type.
    return (AttemptedSectionsSummaryBinding) bind(component, view, R.layout.item_attempted_section_summary_rv);
  }
}
