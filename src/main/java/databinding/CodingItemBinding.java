/*
 * Typed holder for the lesson_item_coding layout, exposing ten views: three image or plain views
 * for the auto-start and view-now actions, a CardView, a divider view, a ProgressBar and three
 * TextViews. Each factory ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.lesson_item_coding and returns the concrete instance for that layout.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public abstract class CodingItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivCancelAutoStart;

  @NonNull
  public final ImageView ivViewComplete;

  /**
   * Typed as plain View, so callers must cast it before using any subclass-specific API.
   */
  @NonNull
  public final View ivViewNow;

  @NonNull
  public final View layoutAutoStartAction;

  @NonNull
  public final CardView layoutAutoStartCard;

  @NonNull
  public final View lineView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvNumberInLesson;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvViewNow;

  /**
   * The argument order must match the subclass's slot order, because each argument is cast from a
   * fixed index of the mapped array.
   */
  protected CodingItemBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivCancelAutoStart, ImageView ivViewComplete, View ivViewNow, View layoutAutoStartAction, CardView layoutAutoStartCard, View lineView, ProgressBar progressBar, TextView tvNumberInLesson, TextView tvTitle, TextView tvViewNow) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCancelAutoStart = ivCancelAutoStart;
    this.ivViewComplete = ivViewComplete;
    this.ivViewNow = ivViewNow;
    this.layoutAutoStartAction = layoutAutoStartAction;
    this.layoutAutoStartCard = layoutAutoStartCard;
    this.lineView = lineView;
    this.progressBar = progressBar;
    this.tvNumberInLesson = tvNumberInLesson;
    this.tvTitle = tvTitle;
    this.tvViewNow = tvViewNow;
  }

  @NonNull
  public static CodingItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Resolves the component through DataBindingUtil.getDefaultComponent, which is null unless one
    // was installed.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CodingItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // The inflated view joins root only when attachToRoot is true.
    return ViewDataBinding.<CodingItemBinding>inflateInternal(inflater, R.layout.lesson_item_coding, root, attachToRoot, component);
  }

  @NonNull
  public static CodingItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CodingItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the caller, for example a list adapter, attaches the view later.
    return ViewDataBinding.<CodingItemBinding>inflateInternal(inflater, R.layout.lesson_item_coding, null, false, component);
  }

  public static CodingItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CodingItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds to an existing lesson_item_coding root view and casts the result down.
    return (CodingItemBinding) bind(component, view, R.layout.lesson_item_coding);
  }
}
