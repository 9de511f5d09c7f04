/*
 * Gathers the views of a screen that nests other bindings beside a back icon, title, divider, list
 * and buy button. The nested bindings are a BuyCourseInfoBinding, the error, no-network and
 * progress state bindings, and a BottomSheetBinding. The constructor only stores what a subclass
 * passes, once ViewDataBinding is initialised. Invalidating and executing the nested bindings is
 * therefore left to that subclass.
 */
package app.databinding6;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

public abstract class MiveRoBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backIv;

  @NonNull
  public final View dividerView;

  /**
   * This is typed as the abstract BuyCourseInfoBinding, so it can hold either the two-hat or the
   * one-hat implementation. With the one-hat implementation, its couponAppliedHat is null.
   */
  @NonNull
  public final BuyCourseInfoBinding buyCourseInfoBinding;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final EmptyStateErrorBinding errorStateBinding;

  @NonNull
  public final BottomSheetBinding emptyStateBinding;

  @NonNull
  public final MaterialButton buyButton;

  @NonNull
  public final EmptyStateNoNetworkBinding noNetworkStateBinding;

  @NonNull
  public final ProgressBarBinding progressBarBinding;

  @NonNull
  public final TextView titleTv;

  protected MiveRoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backIv, View dividerView, BuyCourseInfoBinding buyCourseInfoBinding,
      RecyclerView recyclerView, EmptyStateErrorBinding errorStateBinding,
      BottomSheetBinding emptyStateBinding, MaterialButton buyButton,
      EmptyStateNoNetworkBinding noNetworkStateBinding, ProgressBarBinding progressBarBinding,
      TextView titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backIv = backIv;
    this.dividerView = dividerView;
    this.buyCourseInfoBinding = buyCourseInfoBinding;
    this.recyclerView = recyclerView;
    this.errorStateBinding = errorStateBinding;
    this.emptyStateBinding = emptyStateBinding;
    this.buyButton = buyButton;
    this.noNetworkStateBinding = noNetworkStateBinding;
    this.progressBarBinding = progressBarBinding;
    this.titleTv = titleTv;
  }
}
