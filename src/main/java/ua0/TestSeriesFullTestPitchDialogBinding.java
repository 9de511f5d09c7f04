/*
 * Typed handle on the views of the full-test pitch dialog layout: each public final field is one
 * view of that layout, set once by the protected constructor, which a subclass calls with the
 * views it has already found. The static inflate methods create the layout's views and return this
 * handle, with or without a parent; the bind methods wrap a view tree that already exists. The
 * overloads without a component pass DataBindingUtil's default component on to the deprecated
 * overloads that take one, so both paths end in the same inflateInternal or bind call.
 */
package ua0;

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
import com.google.android.material.button.MaterialButton;

public abstract class TestSeriesFullTestPitchDialogBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton closeButton;

  @NonNull
  public final TextView emptyStateContent;

  @NonNull
  public final FrameLayout emptyStateLayout;

  @NonNull
  public final ImageView firstTestTickIv;

  @NonNull
  public final FrameLayout fullTestProgressLayout;

  @NonNull
  public final TextView remainingTestsTv;

  @NonNull
  public final ImageView secondTestTickIv;

  @NonNull
  public final TextView stageNameTv;

  @NonNull
  public final RecyclerView stagesRv;

  @NonNull
  public final ImageView thirdTestTickIv;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final RecyclerView welnoLorRv;

  /**
   * The subclass passes the views in exactly this parameter order; _localFieldCount is the number
   * of observed local fields and goes straight to ViewDataBinding.
   */
  protected TestSeriesFullTestPitchDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, MaterialButton closeButton, TextView emptyStateContent, FrameLayout emptyStateLayout, ImageView firstTestTickIv, FrameLayout fullTestProgressLayout, TextView remainingTestsTv, ImageView secondTestTickIv, TextView stageNameTv, RecyclerView stagesRv, ImageView thirdTestTickIv, TextView titleTv, RecyclerView welnoLorRv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.emptyStateContent = emptyStateContent;
    this.emptyStateLayout = emptyStateLayout;
    this.firstTestTickIv = firstTestTickIv;
    this.fullTestProgressLayout = fullTestProgressLayout;
    this.remainingTestsTv = remainingTestsTv;
    this.secondTestTickIv = secondTestTickIv;
    this.stageNameTv = stageNameTv;
    this.stagesRv = stagesRv;
    this.thirdTestTickIv = thirdTestTickIv;
    this.titleTv = titleTv;
    this.welnoLorRv = welnoLorRv;
  }

  @NonNull
  public static TestSeriesFullTestPitchDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated tree is added to root; with false, root only supplies
    // layout parameters, and it may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TestSeriesFullTestPitchDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<TestSeriesFullTestPitchDialogBinding>inflateInternal(inflater, R.layout.test_series_full_test_pitch_dialog_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static TestSeriesFullTestPitchDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TestSeriesFullTestPitchDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the returned root view is detached, and the caller has to add it to a
    // hierarchy.
    return ViewDataBinding.<TestSeriesFullTestPitchDialogBinding>inflateInternal(inflater, R.layout.test_series_full_test_pitch_dialog_fragment, null, false, component);
  }

  public static TestSeriesFullTestPitchDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TestSeriesFullTestPitchDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of the test_series_full_test_pitch_dialog_fragment
    // layout, since the lookup goes by that layout id.
    return (TestSeriesFullTestPitchDialogBinding) bind(component, view, R.layout.test_series_full_test_pitch_dialog_fragment);
  }
}
