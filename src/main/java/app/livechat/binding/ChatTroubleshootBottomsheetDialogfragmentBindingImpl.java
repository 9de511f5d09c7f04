/*
 * Concrete binding for the troubleshoot bottom sheet. mapBindings turns the inflated view tree
 * into an array, the private constructor casts each slot into the base-class fields, and
 * invalidateAll then asks the library for a first binding pass. The binding accepts no variables
 * and reacts to no field changes, so a binding pass only clears the dirty flag.
 */
package app.livechat.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.dornerio.tbapp.livechat_module.R;

public class ChatTroubleshootBottomsheetDialogfragmentBindingImpl extends ChatTroubleshootBottomsheetDialogfragmentBinding {
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;

	/**
	 * Maps layout view ids to slots in the bindings array. mapBindings is sized 10, so slots 0 to
	 * 9 exist, and slot 0 is the root. For example, close_dialog lands in slot 2, which the
	 * private constructor casts to the ImageView btnClose.
	 */
	private static final SparseIntArray sViewsWithIds;
	static {
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.req_call_cl, 1);
		sViewsWithIds.put(R.id.close_dialog, 2);
		sViewsWithIds.put(R.id.bottom_sheet_mcv, 3);
		sViewsWithIds.put(R.id.bottom_sheet_cl, 4);
		sViewsWithIds.put(R.id.appCompatImageView6, 5);
		sViewsWithIds.put(R.id.textView16, 6);
		sViewsWithIds.put(R.id.textView17, 7);
		sViewsWithIds.put(R.id.imgInstructions, 8);
		sViewsWithIds.put(R.id.btnInstructions, 9);
	}

	/**
	 * Starts at -1 (all bits set), so a fresh binding reports pending work. executeBindings resets
	 * it to 0 and invalidateAll sets it to 1.
	 */
	private long mDirtyFlags = -1L;

	public ChatTroubleshootBottomsheetDialogfragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
	}

	@Override
	protected void executeBindings() {
		synchronized (this) {
			mDirtyFlags = 0L;
		}
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (mDirtyFlags != 0) return true;

			return false;
		}
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			mDirtyFlags = 1L;
		}
		requestRebind();
	}

	private ChatTroubleshootBottomsheetDialogfragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// The guideline slot receives null, so the guideline field of this binding is always null.
		super(bindingComponent, root, 0
			, (AppCompatImageView) bindings[5]
			, (ConstraintLayout) bindings[4]
			, (MaterialCardView) bindings[3]
			, (MaterialButton) bindings[9]
			, (ImageView) bindings[2]
			, null
			, (AppCompatImageView) bindings[8]
			, (ConstraintLayout) bindings[1]
			, (CoordinatorLayout) bindings[0]
			, (TextView) bindings[6]
			, (TextView) bindings[7]);
		// Clears the root's tag once mapBindings has used it, then setRootTag stores this binding
		// on the root view.
		this.rootCoordinatorLayout.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
