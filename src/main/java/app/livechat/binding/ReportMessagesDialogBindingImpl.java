/*
 * Concrete binding for the report messages dialog. mapBindings fills a 5-slot array, with slot 0
 * as the root RelativeLayout and slots 1 to 4 taken from the id table, and the private constructor
 * casts these into the base fields. After clearing the root tag and storing itself on the root, it
 * calls invalidateAll. Since no variables are accepted, each binding pass only resets mDirtyFlags.
 */
package app.livechat.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.dornerio.tbapp.livechat_module.R;

public class ReportMessagesDialogBindingImpl extends ReportMessagesDialogBinding {
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;

	/**
	 * textView is slot 1, reportMessagesRG slot 2, blockBtn slot 3 and cancelBtn slot 4. Changing
	 * a number here requires changing the matching cast.
	 */
	private static final SparseIntArray sViewsWithIds;
	static {
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.textView, 1);
		sViewsWithIds.put(R.id.reportMessagesRG, 2);
		sViewsWithIds.put(R.id.blockBtn, 3);
		sViewsWithIds.put(R.id.cancelBtn, 4);
	}

	/**
	 * -1 until the first pass; 1 after invalidateAll and 0 after executeBindings.
	 */
	private long mDirtyFlags = -1L;

	public ReportMessagesDialogBindingImpl(DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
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

	private ReportMessagesDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0
			, (MaterialButton) bindings[3]
			, (MaterialButton) bindings[4]
			, (RelativeLayout) bindings[0]
			, (TextView) bindings[2]
			, (TextView) bindings[1]);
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
