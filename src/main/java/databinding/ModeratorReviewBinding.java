/*
 * Exposes two MaterialButtons and a FrameLayout container from the moderator_review layout,
 * together with static ways to inflate that layout or bind to a view already inflated from it. The
 * overloads without a component argument look up DataBindingUtil's default component and delegate
 * to the deprecated overloads. Those pass the layout id to ViewDataBinding, which creates the
 * concrete subclass. No variables are declared, so a binding only carries view references.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;
import com.google.android.material.button.MaterialButton;

public abstract class ModeratorReviewBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton dismissButton;

  @NonNull
  public final MaterialButton evaluateButton;

  /**
   * A FrameLayout container whose children are not part of this binding.
   */
  @NonNull
  public final FrameLayout reviewContainer;

  /**
   * The three references are set once here and remain final.
   */
  protected ModeratorReviewBinding(Object _bindingComponent, View _root, int _localFieldCount, MaterialButton dismissButton, MaterialButton evaluateButton, FrameLayout reviewContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dismissButton = dismissButton;
    this.evaluateButton = evaluateButton;
    this.reviewContainer = reviewContainer;
  }

  /**
   * attachToRoot decides whether root takes the inflated views or only supplies their layout
   * parameters.
   */
  @NonNull
  public static ModeratorReviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ModeratorReviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<ModeratorReviewBinding>inflateInternal(inflater, R.layout.moderator_review, root, attachToRoot, component);
  }

  /**
   * Passes a null parent and false for attach, so the returned tree is detached.
   */
  @NonNull
  public static ModeratorReviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ModeratorReviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ModeratorReviewBinding>inflateInternal(inflater, R.layout.moderator_review, null, false, component);
  }

  /**
   * Wraps a view already inflated from moderator_review rather than inflating it again.
   */
  public static ModeratorReviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ModeratorReviewBinding bind(@NonNull View view, @Nullable Object component) {
    return (ModeratorReviewBinding) bind(component, view, R.layout.moderator_review);
  }
}
