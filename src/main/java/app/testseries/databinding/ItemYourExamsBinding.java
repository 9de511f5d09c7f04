/*
 * Gives typed access to the eight views of the item_your_exams layout and the ways to get that
 * access. Each inflate overload ends in ViewDataBinding.inflateInternal with that layout id, and
 * each bind overload ends in ViewDataBinding.bind on a view that is already inflated. The
 * overloads without a component pass DataBindingUtil.getDefaultComponent() to the deprecated
 * overloads that take one. A concrete subclass looks up the views and hands them to the protected
 * constructor, which stores them in public final fields.
 */
package app.testseries.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public abstract class ItemYourExamsBinding extends ViewDataBinding {
  @NonNull
  public final View divider;

  @NonNull
  public final TextView freeTestsCount;

  @NonNull
  public final TextView languageInfo;

  @NonNull
  public final View languageTooltip;

  @NonNull
  public final TextView languageTooltipText;

  @NonNull
  public final ImageView testSeriesLogo;

  @NonNull
  public final TextView testSeriesName;

  @NonNull
  public final TextView totalTestsCount;

  /**
   * The subclass passes views it has already found by id. _localFieldCount is the number of
   * observable fields the base class tracks, and ItemYourExamsBindingImpl passes 0.
   */
  protected ItemYourExamsBinding(Object _bindingComponent, View _root, int _localFieldCount, View divider, TextView freeTestsCount, TextView languageInfo, View languageTooltip, TextView languageTooltipText, ImageView testSeriesLogo, TextView testSeriesName, TextView totalTestsCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.freeTestsCount = freeTestsCount;
    this.languageInfo = languageInfo;
    this.languageTooltip = languageTooltip;
    this.languageTooltipText = languageTooltipText;
    this.testSeriesLogo = testSeriesLogo;
    this.testSeriesName = testSeriesName;
    this.totalTestsCount = totalTestsCount;
  }

  @NonNull
  public static ItemYourExamsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the overload that takes a component, using whatever component DataBindingUtil
    // holds as its default.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemYourExamsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<ItemYourExamsBinding>inflateInternal(inflater, R.layout.item_your_exams, root, attachToRoot, component);
  }

  @NonNull
  public static ItemYourExamsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemYourExamsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching, so the root view gets no layout params from a
    // parent.
    return ViewDataBinding.<ItemYourExamsBinding>inflateInternal(inflater, R.layout.item_your_exams, null, false, component);
  }

  public static ItemYourExamsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemYourExamsBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the data binding mapper which binding class to create for this view, and
    // the cast depends on that class.
    return (ItemYourExamsBinding) bind(component, view, R.layout.item_your_exams);
  }
}
