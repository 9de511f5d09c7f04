/*
 * Declares the binding type for R.layout.item_live_test_card: nine views (eight TextViews and one
 * plain View) plus two variables, an Integer position and a LivePanelDataWrapper item. The getters
 * read the protected fields while the setters are abstract, so what a new value changes on screen
 * depends on the implementing subclass. The static overloads inflate or bind that layout through
 * ViewDataBinding.
 */
package app.databinding5;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public abstract class LiveTestCardBinding extends ViewDataBinding {
  @NonNull
  public final TextView languageHint;

  @NonNull
  public final TextView languageHintText;

  @NonNull
  public final TextView languageInfo;

  @NonNull
  public final TextView liveTestText;

  @NonNull
  public final TextView quizTag;

  /**
   * Typed as a plain View, so only View methods are available on it here.
   */
  @NonNull
  public final View scholarshipTagInclude;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView titleText;

  /**
   * The nine views are assigned in parameter order, so a subclass must pass them in this sequence.
   */
  protected LiveTestCardBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView languageHint, TextView languageHintText, TextView languageInfo, TextView liveTestText, TextView quizTag, View scholarshipTagInclude, TextView statusText, TextView timeText, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.languageHint = languageHint;
    this.languageHintText = languageHintText;
    this.languageInfo = languageInfo;
    this.liveTestText = liveTestText;
    this.quizTag = quizTag;
    this.scholarshipTagInclude = scholarshipTagInclude;
    this.statusText = statusText;
    this.timeText = timeText;
    this.titleText = titleText;
  }

  /**
   * Boxed and nullable, so null is allowed as well as any int.
   */
  @Nullable
  protected Integer mPosition;

  @Nullable
  protected com.dornerio.tbapp.models.livePanel.model.LivePanelDataWrapper mItem;

  /**
   * getPosition returns mPosition, so it reflects a value only once an implementation stores it
   * there.
   */
  public abstract void setPosition(@Nullable Integer position);

  @Nullable
  public Integer getPosition() {
    return mPosition;
  }

  /**
   * As with setPosition, getItem only sees a value once an implementation assigns mItem.
   */
  public abstract void setItem(@Nullable com.dornerio.tbapp.models.livePanel.model.LivePanelDataWrapper item);

  @Nullable
  public com.dornerio.tbapp.models.livePanel.model.LivePanelDataWrapper getItem() {
    return mItem;
  }

  @NonNull
  public static LiveTestCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, which is null when none has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LiveTestCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<LiveTestCardBinding>inflateInternal(inflater, R.layout.item_live_test_card, root, attachToRoot, component);
  }

  @NonNull
  public static LiveTestCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LiveTestCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent, so the card is inflated with no parent layout parameters.
    return ViewDataBinding.<LiveTestCardBinding>inflateInternal(inflater, R.layout.item_live_test_card, null, false, component);
  }

  public static LiveTestCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LiveTestCardBinding bind(@NonNull View view, @Nullable Object component) {
    return (LiveTestCardBinding) bind(component, view, R.layout.item_live_test_card);
  }
}
