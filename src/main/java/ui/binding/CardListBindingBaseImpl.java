/*
 * Fills the card list handle from an inflated tree. The static table gives each of twelve view ids
 * a slot from 1 to 12, mapBindings walks the root once into a 13-slot array, and the private
 * constructor casts each slot to the view type the superclass constructor takes, in slot order.
 * Nothing is bound to data: the one dirty flag is set on creation or invalidation and cleared by
 * executeBindings, which leaves the views as they are.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.dornerio.tbapp.R;

public class CardListBindingBaseImpl extends CardListBindingBase {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.iconView, 1);
    sViewsWithIds.put(R.id.title_text, 2);
    sViewsWithIds.put(R.id.cardView, 3);
    // dividerView is passed on as a plain View, so any view class in the layout fits this slot.
    sViewsWithIds.put(R.id.dividerView, 4);
    sViewsWithIds.put(R.id.subtitle_text, 5);
    sViewsWithIds.put(R.id.descriptionText, 6);
    sViewsWithIds.put(R.id.footerText, 7);
    sViewsWithIds.put(R.id.contentLayout, 8);
    sViewsWithIds.put(R.id.selectLangContinueBt, 9);
    sViewsWithIds.put(R.id.recycler_view, 10);
    sViewsWithIds.put(R.id.app_logo, 11);
    sViewsWithIds.put(R.id.login, 12);
  }

  private long mDirtyFlags = -1;

  public CardListBindingBaseImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }

  private CardListBindingBaseImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The superclass takes the views by position, so reordering these lines or renumbering the
    // table hands a view to the wrong parameter or makes its cast throw.
    super(bindingComponent, root, 0
        , (ImageView) bindings[1]
        , (TextView) bindings[2]
        , (CardView) bindings[3]
        , (View) bindings[4]
        , (TextView) bindings[5]
        , (TextView) bindings[6]
        , (TextView) bindings[7]
        , (ConstraintLayout) bindings[8]
        , (Button) bindings[9]
        , (RecyclerView) bindings[10]
        , (ImageView) bindings[11]
        , (TextView) bindings[12]);
    setRootTag(root);
    // Marks the binding dirty and asks for a rebind, so hasPendingBindings stays true until the
    // first executeBindings.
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
}
