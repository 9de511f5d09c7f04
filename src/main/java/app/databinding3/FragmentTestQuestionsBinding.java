/*
 * Abstract base for question-page bindings that stores views and included layouts passed in by a
 * subclass such as FragmentAsmTestFixedPageCompQuestionsLayoutBinding. errorState, noNetworkState
 * and shimmerLoading are nested bindings. The concrete class registers them as contained and
 * forwards invalidation, execution and pending checks to them, so this class only holds the
 * references.
 */
package app.databinding3;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding6.EmptyStateErrorBinding;
import app.databinding6.EmptyStateNoNetworkBinding;

import com.google.android.material.button.MaterialButton;

public abstract class FragmentTestQuestionsBinding extends ViewDataBinding {
  @NonNull
  public final View divider;

  @NonNull
  public final EmptyStateErrorBinding errorState;

  @NonNull
  public final RecyclerView compRecycler;

  @NonNull
  public final RecyclerView questionsRecycler;

  @NonNull
  public final HorizontalScrollView questionsScroll;

  @NonNull
  public final LinearLayout llMain;

  @NonNull
  public final EmptyStateNoNetworkBinding noNetworkState;

  @NonNull
  public final ImageView previousIv;

  @NonNull
  public final ShimmerQuestionBindingBase shimmerLoading;

  @NonNull
  public final MaterialButton saveAndNextMb;

  /**
   * Parameter order must match the order of the subclass's casts. compRecycler and
   * questionsRecycler are both RecyclerViews, so swapping them compiles but wires the wrong view
   * to each field.
   */
  protected FragmentTestQuestionsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View divider, EmptyStateErrorBinding errorState, RecyclerView compRecycler,
      RecyclerView questionsRecycler, HorizontalScrollView questionsScroll,
      LinearLayout llMain, EmptyStateNoNetworkBinding noNetworkState, ImageView previousIv,
      ShimmerQuestionBindingBase shimmerLoading, MaterialButton saveAndNextMb) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.errorState = errorState;
    this.compRecycler = compRecycler;
    this.questionsRecycler = questionsRecycler;
    this.questionsScroll = questionsScroll;
    this.llMain = llMain;
    this.noNetworkState = noNetworkState;
    this.previousIv = previousIv;
    this.shimmerLoading = shimmerLoading;
    this.saveAndNextMb = saveAndNextMb;
  }
}
