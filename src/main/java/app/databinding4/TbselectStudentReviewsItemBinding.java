/*
 * Binds the tbselect_student_reviews_item layout in one class, which both declares the six view
 * fields and fills them instead of splitting declaration and lookup across a parent and a
 * subclass. The public constructor maps the tree into a seven-slot array; the private constructor
 * casts each slot into its final field, tags the root and schedules a first rebind. Static inflate
 * and bind methods create instances with the default component. There are no variables or observed
 * fields, so rebinding only clears the dirty flag.
 */
package app.databinding4;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public class TbselectStudentReviewsItemBinding extends ViewDataBinding {
  /**
   * The six view fields are assigned once in the private constructor from slots 1 to 6 and do not
   * change afterwards.
   */
  @NonNull
  public final TextView courseName;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final TextView reviewText;

  @NonNull
  public final ImageView studentImageIv;

  @NonNull
  public final CardView tbselectStudentReviewsCv;

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Each number here is the slot the private constructor reads for that id; for example,
    // ratingBar is registered at 3 and read from bindings[3].
    sViewsWithIds.put(R.id.courseName, 1);
    sViewsWithIds.put(R.id.nameText, 2);
    sViewsWithIds.put(R.id.ratingBar, 3);
    sViewsWithIds.put(R.id.reviewText, 4);
    sViewsWithIds.put(R.id.studentImageIv, 5);
    sViewsWithIds.put(R.id.tbselectStudentReviewsCv, 6);
  }

  private long mDirtyFlags = -1;

  public TbselectStudentReviewsItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private TbselectStudentReviewsItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The field assignments follow the parent call and come before invalidateAll, so the first
    // rebind runs against a binding whose views are all set.
    super(bindingComponent, root, 0);
    this.courseName = (TextView) bindings[1];
    this.nameText = (TextView) bindings[2];
    this.ratingBar = (RatingBar) bindings[3];
    this.reviewText = (TextView) bindings[4];
    this.studentImageIv = (ImageView) bindings[5];
    this.tbselectStudentReviewsCv = (CardView) bindings[6];
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }

  @NonNull
  public static TbselectStudentReviewsItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Unlike the factories on the abstract bindings, no component parameter is offered here; the
    // default component is always used.
    return ViewDataBinding.<TbselectStudentReviewsItemBinding>inflateInternal(inflater, R.layout.tbselect_student_reviews_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TbselectStudentReviewsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<TbselectStudentReviewsItemBinding>inflateInternal(inflater, R.layout.tbselect_student_reviews_item, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static TbselectStudentReviewsItemBinding bind(@NonNull View view) {
    // Narrows the general bind result to this type; the layout id tells the library which binding
    // to create.
    return (TbselectStudentReviewsItemBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.tbselect_student_reviews_item);
  }
}
