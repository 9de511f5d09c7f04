/*
 * Exposes the seven views of item_sectional_summary_criteria: an icon inside a FrameLayout, four
 * TextViews and a RecyclerView for section details. They are stored in final fields set once by a
 * subclass constructor. The static inflate and bind factories all target that layout. The
 * overloads without a component fill in DataBindingUtil's default component and forward to the
 * deprecated overloads that take it explicitly.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.dornerio.tbapp.R;

public abstract class UniqueFeatureBaseBinding extends ViewDataBinding {
  @NonNull
  public final TextView cutOffText;

  /**
   * icon sits in iconLayout; both are exposed so the frame and the image can be handled
   * separately.
   */
  @NonNull
  public final ImageView icon;

  @NonNull
  public final FrameLayout iconLayout;

  @NonNull
  public final TextView scoreText;

  /**
   * No adapter is set here, so the caller must attach one before the list shows anything.
   */
  @NonNull
  public final RecyclerView sectionDetailsRecycler;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView totalText;

  /**
   * Fields are assigned in parameter order. Four TextView parameters share a type, so swapping,
   * for instance, scoreText and totalText would compile but show values in the wrong views.
   */
  protected UniqueFeatureBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView cutOffText, ImageView icon, FrameLayout iconLayout, TextView scoreText, RecyclerView sectionDetailsRecycler, TextView titleText, TextView totalText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cutOffText = cutOffText;
    this.icon = icon;
    this.iconLayout = iconLayout;
    this.scoreText = scoreText;
    this.sectionDetailsRecycler = sectionDetailsRecycler;
    this.titleText = titleText;
    this.totalText = totalText;
  }

  @NonNull
  public static UniqueFeatureBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component and forwards to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UniqueFeatureBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // root may be null; attachToRoot takes effect only with a non-null root.
    return ViewDataBinding.<UniqueFeatureBaseBinding>inflateInternal(inflater, R.layout.item_sectional_summary_criteria, root, attachToRoot, component);
  }

  @NonNull
  public static UniqueFeatureBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UniqueFeatureBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and false give a detached hierarchy.
    return ViewDataBinding.<UniqueFeatureBaseBinding>inflateInternal(inflater, R.layout.item_sectional_summary_criteria, null, false, component);
  }

  public static UniqueFeatureBaseBinding bind(@NonNull View view) {
    // Delegates to the deprecated bind with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UniqueFeatureBaseBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for views bound to item_sectional_summary_criteria.
    return (UniqueFeatureBaseBinding) bind(component, view, R.layout.item_sectional_summary_criteria);
  }
}
