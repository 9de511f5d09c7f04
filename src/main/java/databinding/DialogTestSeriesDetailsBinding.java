/*
 * Gives typed access to the six views of the test series details layout, either by inflating
 * dialog_test_series_details or by wrapping a view tree that already exists. All factory overloads
 * pass that resource id to ViewDataBinding, adding DataBindingUtil's default component when none
 * is given. The protected constructor sets the fields once. takeTest is held as a plain View, so
 * callers get only View methods on it.
 */
package databinding;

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

public abstract class DialogTestSeriesDetailsBinding extends ViewDataBinding {
  @NonNull
  public final TextView freeTestsTv;

  @NonNull
  public final View takeTest;

  @NonNull
  public final LinearLayout testSeriesSectionStatsLl;

  @NonNull
  public final TextView testSeriesTitleTv;

  @NonNull
  public final TextView totalTestsTv;

  @NonNull
  public final ImageView tsLogoIv;

  /**
   * Three TextView parameters share a type, so a subclass must keep their order or the fields
   * would point at the wrong text views.
   */
  protected DialogTestSeriesDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView freeTestsTv, View takeTest, LinearLayout testSeriesSectionStatsLl, TextView testSeriesTitleTv, TextView totalTestsTv, ImageView tsLogoIv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.freeTestsTv = freeTestsTv;
    this.takeTest = takeTest;
    this.testSeriesSectionStatsLl = testSeriesSectionStatsLl;
    this.testSeriesTitleTv = testSeriesTitleTv;
    this.totalTestsTv = totalTestsTv;
    this.tsLogoIv = tsLogoIv;
  }

  /**
   * Uses the default component, and root and attachToRoot follow LayoutInflater rules.
   */
  @NonNull
  public static DialogTestSeriesDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogTestSeriesDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<DialogTestSeriesDetailsBinding>inflateInternal(inflater, R.layout.dialog_test_series_details, root, attachToRoot, component);
  }

  /**
   * Inflates detached, with no container layout parameters.
   */
  @NonNull
  public static DialogTestSeriesDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogTestSeriesDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<DialogTestSeriesDetailsBinding>inflateInternal(inflater, R.layout.dialog_test_series_details, null, false, component);
  }

  /**
   * Only valid on a view inflated from dialog_test_series_details.
   */
  public static DialogTestSeriesDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogTestSeriesDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogTestSeriesDetailsBinding) bind(component, view, R.layout.dialog_test_series_details);
  }
}
