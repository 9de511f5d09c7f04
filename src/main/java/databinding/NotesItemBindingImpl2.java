/*
 * Binds the lesson_item_notes layout with the same seventeen-slot view lookup as the other notes
 * item binding, but also makes the whole row clickable. The click handler reads the listener and
 * bundle fields at tap time, so setClickListener and setSelvoLiaModuleBundle can be called after
 * construction and still take effect. Rebinds only clear the dirty flag.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.weltario.listener.WeltaRioListener;
import com.dornerio.tbapp.R;
import com.dornerio.tbapp.models.bundles.SelvoLiaModuleBundle;

public class NotesItemBindingImpl2 extends NotesItemBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Same slot layout the superclass expects: slot n feeds the n-th view parameter, actionIv
    // first and typeTv last.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.actionIv, 1);
    sViewsWithIds.put(R.id.actionLayout, 2);
    sViewsWithIds.put(R.id.autoStartProgressBar, 3);
    sViewsWithIds.put(R.id.autoStartProgressLayout, 4);
    sViewsWithIds.put(R.id.bottomLine, 5);
    sViewsWithIds.put(R.id.cta_tv, 6);
    sViewsWithIds.put(R.id.date_tv, 7);
    sViewsWithIds.put(R.id.icon_iv, 8);
    sViewsWithIds.put(R.id.itemContainer, 9);
    sViewsWithIds.put(R.id.lessonItemContainer, 10);
    sViewsWithIds.put(R.id.overlayView, 11);
    sViewsWithIds.put(R.id.positionTv, 12);
    sViewsWithIds.put(R.id.seenIv, 13);
    sViewsWithIds.put(R.id.statusIv, 14);
    sViewsWithIds.put(R.id.title_tv, 15);
    sViewsWithIds.put(R.id.type_tv, 16);
  }

  private long mDirtyFlags = -1;

  public NotesItemBindingImpl2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Seventeen slots for indexes 0 to 16; slot 0 is not read.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
  }

  private NotesItemBindingImpl2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (ImageView) bindings[1]
        , (FrameLayout) bindings[2]
        , (ProgressBar) bindings[3]
        , (FrameLayout) bindings[4]
        , (View) bindings[5]
        , (TextView) bindings[6]
        , (TextView) bindings[7]
        , (ImageView) bindings[8]
        , (FrameLayout) bindings[9]
        , (FrameLayout) bindings[10]
        , (View) bindings[11]
        , (TextView) bindings[12]
        , (ImageView) bindings[13]
        , (ImageView) bindings[14]
        , (TextView) bindings[15]
        , (TextView) bindings[16]);
    setRootTag(root);
    // The layout's click: a tapped row opens its module through the click listener.
    root.setOnClickListener(v -> {
      // If no listener is set, or the listener is not a WeltaRioListener, the tap does nothing. A
      // null bundle is passed on as null, since casting null succeeds.
      if (mClickListener instanceof WeltaRioListener) {
        ((WeltaRioListener) mClickListener).onModuleClicked((SelvoLiaModuleBundle) mSelvoLiaModuleBundle);
      }
    });
    // Runs after the click handler is attached, so the first scheduled rebind finds the row fully
    // wired.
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
  public void setClickListener(@Nullable Object clickListener) {
    // Only stores the listener. The root's click handler picks up the new value on the next tap,
    // with no rebind needed.
    this.mClickListener = clickListener;
  }

  @Override
  public void setSelvoLiaModuleBundle(@Nullable Object selvoLiaModuleBundle) {
    // The bundle set here is what the next tap hands to onModuleClicked.
    this.mSelvoLiaModuleBundle = selvoLiaModuleBundle;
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
