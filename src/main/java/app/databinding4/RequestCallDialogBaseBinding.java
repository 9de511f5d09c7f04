/*
 * Gives typed access to eighteen views of R.layout.request_a_call_2_fragment. These include
 * mobileNumberEt, the only editable field, the requestACallButton, closeDialog and the nested card
 * and constraint containers. Instances are created only through a concrete subclass that fills the
 * protected constructor. Callers use the static inflate or bind factories. The overloads without a
 * component pass the default binding component to deprecated twins, which delegate to the data
 * binding library with this layout id.
 */
package app.databinding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public abstract class RequestCallDialogBaseBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout bottomSheetCl;

  @NonNull
  public final MaterialCardView bottomSheetMcv;

  @NonNull
  public final ImageView closeDialog;

  @NonNull
  public final ConstraintLayout courseNameCl;

  @NonNull
  public final TextView courseNameTv;

  @NonNull
  public final MaterialCardView courseTitleMcv;

  @NonNull
  public final TextView headingTv;

  @NonNull
  public final TextView isdCodeTv;

  /**
   * The only EditText in this binding, so any text the user types for the number is read from this
   * field.
   */
  @NonNull
  public final EditText mobileNumberEt;

  @NonNull
  public final TextView mobileNumberTextTv;

  @NonNull
  public final TextView mobileNumberTv;

  @NonNull
  public final TextView notInterestedTv;

  @NonNull
  public final MaterialCardView numberMcv;

  @NonNull
  public final ConstraintLayout reqCallCl;

  /**
   * Declared between reqCallCl and requestACallButton, and the constructor takes its arguments in
   * this same order.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final MaterialButton requestACallButton;

  @NonNull
  public final ImageView selectIconIv;

  @NonNull
  public final MaterialCardView selectIconMcv;

  /**
   * Parameters are positional, and many share a type: six TextViews, four MaterialCardViews, three
   * ConstraintLayouts and two ImageViews. Swapping two arguments of the same type would compile
   * but store those views under each other's names.
   */
  protected RequestCallDialogBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout bottomSheetCl, MaterialCardView bottomSheetMcv, ImageView closeDialog, ConstraintLayout courseNameCl, TextView courseNameTv, MaterialCardView courseTitleMcv, TextView headingTv, TextView isdCodeTv, EditText mobileNumberEt, TextView mobileNumberTextTv, TextView mobileNumberTv, TextView notInterestedTv, MaterialCardView numberMcv, ConstraintLayout reqCallCl, CoordinatorLayout coordinatorLayout, MaterialButton requestACallButton, ImageView selectIconIv, MaterialCardView selectIconMcv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomSheetCl = bottomSheetCl;
    this.bottomSheetMcv = bottomSheetMcv;
    this.closeDialog = closeDialog;
    this.courseNameCl = courseNameCl;
    this.courseNameTv = courseNameTv;
    this.courseTitleMcv = courseTitleMcv;
    this.headingTv = headingTv;
    this.isdCodeTv = isdCodeTv;
    this.mobileNumberEt = mobileNumberEt;
    this.mobileNumberTextTv = mobileNumberTextTv;
    this.mobileNumberTv = mobileNumberTv;
    this.notInterestedTv = notInterestedTv;
    this.numberMcv = numberMcv;
    this.reqCallCl = reqCallCl;
    this.coordinatorLayout = coordinatorLayout;
    this.requestACallButton = requestACallButton;
    this.selectIconIv = selectIconIv;
    this.selectIconMcv = selectIconMcv;
  }

  @NonNull
  public static RequestCallDialogBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RequestCallDialogBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // With attachToRoot false, a non-null root only provides layout params, and the inflated tree
    // is not added to it.
    return ViewDataBinding.<RequestCallDialogBaseBinding>inflateInternal(inflater, R.layout.request_a_call_2_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static RequestCallDialogBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RequestCallDialogBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent and false, so the returned root is detached and has no layout params
    // from a parent.
    return ViewDataBinding.<RequestCallDialogBaseBinding>inflateInternal(inflater, R.layout.request_a_call_2_fragment, null, false, component);
  }

  public static RequestCallDialogBaseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RequestCallDialogBaseBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from request_a_call_2_fragment for this cast to hold, because the lookup
    // uses that layout id.
    return (RequestCallDialogBaseBinding) bind(component, view, R.layout.request_a_call_2_fragment);
  }
}
