/*
 * Builds the pinned message row binding. mapBindings fills a 4-slot array, the private constructor
 * casts slots 1 to 3 into the base fields and keeps slot 0 as the root ConstraintLayout, and
 * invalidateAll then requests a first pass. Since no variables are accepted, each pass only clears
 * mDirtyFlags.
 */
package app.livechat.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.livechat_module.R;

public class ItemChatPinnedTextMessageBindingImpl extends ItemChatPinnedTextMessageBinding {
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;

	/**
	 * profileIV goes to slot 1, adminIconIV to slot 2 and msg_tv to slot 3. These numbers must
	 * match the casts in the private constructor; for example, bindings[3] becomes the TextView
	 * msgTv.
	 */
	private static final SparseIntArray sViewsWithIds;
	static {
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.profileIV, 1);
		sViewsWithIds.put(R.id.adminIconIV, 2);
		sViewsWithIds.put(R.id.msg_tv, 3);
	}

	/**
	 * Root of the row, kept here because the base class has no field for it; its tag is cleared
	 * right after mapping.
	 */
	private final ConstraintLayout rootLayout;

	private long mDirtyFlags = -1L;

	public ItemChatPinnedTextMessageBindingImpl(DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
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

	private ItemChatPinnedTextMessageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0
			, (ImageView) bindings[2]
			, (TextView) bindings[3]
			, (ImageView) bindings[1]);
		this.rootLayout = (ConstraintLayout) bindings[0];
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
