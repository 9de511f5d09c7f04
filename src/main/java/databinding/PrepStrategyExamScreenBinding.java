/*
 * Abstract binding for the item_prep_strategy_exam_screen layout, holding a MaterialButton,
 * shareBtn, and two TextViews, videoTitle and videoDescription. Callers obtain it through inflate
 * or bind. ViewDataBinding supplies the concrete subclass, whose constructor fills the three final
 * fields.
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
import com.google.android.material.button.MaterialButton;

public abstract class PrepStrategyExamScreenBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton shareBtn;

  @NonNull
  public final android.widget.TextView videoTitle;

  @NonNull
  public final android.widget.TextView videoDescription;

  /**
   * Subclasses pass shareBtn first, then videoTitle, then videoDescription. The body assigns by
   * name, so its different order has no effect.
   */
  protected PrepStrategyExamScreenBinding(Object _bindingComponent, View _root, int _localFieldCount, MaterialButton shareBtn, android.widget.TextView videoTitle, android.widget.TextView videoDescription) {
    super(_bindingComponent, _root, _localFieldCount);
    this.videoTitle = videoTitle;
    this.videoDescription = videoDescription;
    this.shareBtn = shareBtn;
  }

  /**
   * With attachToRoot true, the inflated tree is added to root at once. With false, root only
   * supplies layout parameters and the caller adds the view later.
   */
  @NonNull
  public static PrepStrategyExamScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PrepStrategyExamScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<PrepStrategyExamScreenBinding>inflateInternal(inflater, R.layout.item_prep_strategy_exam_screen, root, attachToRoot, component);
  }

  @NonNull
  public static PrepStrategyExamScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PrepStrategyExamScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<PrepStrategyExamScreenBinding>inflateInternal(inflater, R.layout.item_prep_strategy_exam_screen, null, false, component);
  }

  public static PrepStrategyExamScreenBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts the base-class lookup for the item_prep_strategy_exam_screen layout id to this type.
   */
  @Deprecated
  public static PrepStrategyExamScreenBinding bind(@NonNull View view, @Nullable Object component) {
    return (PrepStrategyExamScreenBinding) bind(component, view, R.layout.item_prep_strategy_exam_screen);
  }
}
