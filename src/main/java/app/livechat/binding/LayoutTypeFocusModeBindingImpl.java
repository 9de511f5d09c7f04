/*
 * Concrete binding for the focus mode layout, whose only mapped view is the root LinearLayout in
 * slot 0 of a one-slot array. Construction clears that view's tag, stores the binding on the root
 * and calls invalidateAll. As a result, hasPendingBindings stays true until executeBindings runs.
 */
package app.livechat.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class LayoutTypeFocusModeBindingImpl extends LayoutTypeFocusModeBinding {
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;

	private static final SparseIntArray sViewsWithIds = null;

	/**
	 * Set to -1 so the binding is dirty from the start. executeBindings writes 0, the only value
	 * for which hasPendingBindings returns false.
	 */
	private long mDirtyFlags = -1L;

	public LayoutTypeFocusModeBindingImpl(DataBindingComponent bindingComponent, View root) {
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

	private LayoutTypeFocusModeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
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
