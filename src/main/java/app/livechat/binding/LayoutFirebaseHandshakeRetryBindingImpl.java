/*
 * Binds a layout whose only mapped view is its root LinearLayout. It reuses
 * LayoutTypeFocusModeBinding as its base, so the root is reachable as rootLayout. With no view id
 * table, mapBindings fills just slot 0 of a one-slot array. The constructor then clears that
 * view's tag, stores the binding on the root and marks it dirty.
 */
package app.livechat.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class LayoutFirebaseHandshakeRetryBindingImpl extends LayoutTypeFocusModeBinding {
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;

	private static final SparseIntArray sViewsWithIds = null;

	/**
	 * Nonzero means pending: -1 at creation, 1 after invalidateAll, and 0 after executeBindings.
	 */
	private long mDirtyFlags = -1L;

	public LayoutFirebaseHandshakeRetryBindingImpl(DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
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

	private LayoutFirebaseHandshakeRetryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0
			, (LinearLayout) bindings[0]);
		this.rootLayout.setTag(null);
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
