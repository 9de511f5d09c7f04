/*
 * Exposes the views of the share_live_test_quiz_layout layout as public final fields: three
 * TextViews and two plain Views. The static inflate and bind factories pass that layout id to
 * ViewDataBinding helpers, which construct the concrete subclass that fills the fields through the
 * protected constructor. No method here reads or writes the views afterwards.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public abstract class ShareLiveTestQuizLayoutBinding extends ViewDataBinding {

  @NonNull
  public final android.widget.TextView testTitleText;

  @NonNull
  public final android.widget.TextView testDetailsText;

  @NonNull
  public final android.widget.TextView clickLinkText;

  /**
   * Typed only as View, so the layout may use any view class here and callers get only View
   * methods without a cast.
   */
  @NonNull
  public final android.view.View firstFadedView;

  @NonNull
  public final android.view.View secondFadedView;
  /**
   * Argument order is fixed: the subclass passes views by slot number, so reordering these
   * parameters would put each view in the wrong field.
   */
  protected ShareLiveTestQuizLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView testTitleText, android.widget.TextView testDetailsText, android.widget.TextView clickLinkText, android.view.View firstFadedView, android.view.View secondFadedView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.testTitleText = testTitleText;
    this.testDetailsText = testDetailsText;
    this.clickLinkText = clickLinkText;
    this.firstFadedView = firstFadedView;
    this.secondFadedView = secondFadedView;
  }

  @NonNull
  public static ShareLiveTestQuizLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the default component, which stays null unless one has been set on
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShareLiveTestQuizLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<ShareLiveTestQuizLayoutBinding>inflateInternal(inflater, R.layout.share_live_test_quiz_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ShareLiveTestQuizLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShareLiveTestQuizLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and attachToRoot false, so no parent layout params are applied and the root comes
    // back detached.
    return ViewDataBinding.<ShareLiveTestQuizLayoutBinding>inflateInternal(inflater, R.layout.share_live_test_quiz_layout, null, false, component);
  }

  public static ShareLiveTestQuizLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ShareLiveTestQuizLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type; the view is expected to be the root of
    // share_live_test_quiz_layout.
    return (ShareLiveTestQuizLayoutBinding) bind(component, view, R.layout.share_live_test_quiz_layout);
  }
}
