/*
 * Exposes the eight id-bearing views of new_testseries_item, covering the exam logo, a gradient
 * background, language info with its popup and popup text, and three text views for the series
 * name, free tests and total tests. The static factories inflate the layout or wrap an existing
 * view and return a subclass that fills the fields through the protected constructor.
 */
package databinding;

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

public abstract class NewTestSeriesItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView examLogo;

  @NonNull
  public final ImageView gradientBackground;

  @NonNull
  public final TextView languageInfo;

  @NonNull
  public final View languagesPopup;

  @NonNull
  public final TextView languagesPopupText;

  /**
   * android.widget.TextView is the same type as the imported TextView; the full name changes
   * nothing at run time.
   */
  @NonNull
  public final android.widget.TextView testSeriesName;

  @NonNull
  public final android.widget.TextView freeTestsInfo;

  @NonNull
  public final android.widget.TextView totalTestsInfo;

  /**
   * Six arguments are TextViews or Views, so callers must keep this order; the body assigns them
   * in a different order than listed, but each goes to its same-named field.
   */
  protected NewTestSeriesItemBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView examLogo, ImageView gradientBackground, TextView languageInfo, View languagesPopup, TextView languagesPopupText, android.widget.TextView testSeriesName, android.widget.TextView freeTestsInfo, android.widget.TextView totalTestsInfo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.testSeriesName = testSeriesName;
    this.freeTestsInfo = freeTestsInfo;
    this.totalTestsInfo = totalTestsInfo;
    this.examLogo = examLogo;
    this.gradientBackground = gradientBackground;
    this.languageInfo = languageInfo;
    this.languagesPopup = languagesPopup;
    this.languagesPopupText = languagesPopupText;
  }

  @NonNull
  public static NewTestSeriesItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NewTestSeriesItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // The layout id is new_testseries_item, with no underscore between test and series, unlike the
    // class name.
    return ViewDataBinding.<NewTestSeriesItemBinding>inflateInternal(inflater, R.layout.new_testseries_item, root, attachToRoot, component);
  }

  @NonNull
  public static NewTestSeriesItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NewTestSeriesItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflated without a parent, so the caller adds the root view to a container.
    return ViewDataBinding.<NewTestSeriesItemBinding>inflateInternal(inflater, R.layout.new_testseries_item, null, false, component);
  }

  public static NewTestSeriesItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NewTestSeriesItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (NewTestSeriesItemBinding) bind(component, view, R.layout.new_testseries_item);
  }
}
