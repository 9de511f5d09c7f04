/*
 * Gives typed access to eight views of the item_similar_goal layout: a ConstraintLayout, an
 * ImageView, three TextViews, a StudentsImgsCircleView, a MaterialButton and a MaterialCardView. A
 * concrete subclass finds the views and passes them to the protected constructor, which keeps them
 * in final fields for the binding's lifetime. Instances come from the inflate overloads, which
 * create the layout attached to a parent or standalone, or from bind on a tree already inflated
 * from it. Overloads without a component use DataBindingUtil's default one.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;
import com.dornerio.tbapp.customviews.StudentsImgsCircleView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public abstract class TargetGoalCardLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout constraintlayout;

  @NonNull
  public final ImageView goalIv;

  @NonNull
  public final TextView goalNameTv;

  @NonNull
  public final StudentsImgsCircleView studentsIv;

  @NonNull
  public final TextView studentsPreparingTv;

  @NonNull
  public final TextView targetEnrollInfoTv;

  @NonNull
  public final MaterialButton viewMoreBtn;

  @NonNull
  public final MaterialCardView targetCard;

  /**
   * Parameter order matches field declaration order. goalNameTv, studentsPreparingTv and
   * targetEnrollInfoTv are all TextViews, so a subclass that passes them in the wrong order still
   * compiles and wires text to the wrong view.
   */
  protected TargetGoalCardLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout constraintlayout, ImageView goalIv, TextView goalNameTv, StudentsImgsCircleView studentsIv, TextView studentsPreparingTv, TextView targetEnrollInfoTv, MaterialButton viewMoreBtn, MaterialCardView targetCard) {
    super(_bindingComponent, _root, _localFieldCount);
    this.constraintlayout = constraintlayout;
    this.goalIv = goalIv;
    this.goalNameTv = goalNameTv;
    this.studentsIv = studentsIv;
    this.studentsPreparingTv = studentsPreparingTv;
    this.targetEnrollInfoTv = targetEnrollInfoTv;
    this.viewMoreBtn = viewMoreBtn;
    this.targetCard = targetCard;
  }

  @NonNull
  public static TargetGoalCardLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TargetGoalCardLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // With attachToRoot false and a non-null root, root only supplies layout params and the view
    // is left for the caller to add.
    return ViewDataBinding.<TargetGoalCardLayoutBinding>inflateInternal(inflater, R.layout.item_similar_goal, root, attachToRoot, component);
  }

  @NonNull
  public static TargetGoalCardLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TargetGoalCardLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the returned root has no parent layout params.
    return ViewDataBinding.<TargetGoalCardLayoutBinding>inflateInternal(inflater, R.layout.item_similar_goal, null, false, component);
  }

  public static TargetGoalCardLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TargetGoalCardLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Works only on a view inflated from item_similar_goal; another layout's binding fails the
    // cast.
    return (TargetGoalCardLayoutBinding) bind(component, view, R.layout.item_similar_goal);
  }
}
