/*
 * Concrete live chat binding that maps a 26-slot view array, including four nested layout
 * bindings, into the LiveChatBinding fields. Construction casts each slot, clears the tags on the
 * two root containers, registers the four children as contained bindings, stores itself on the
 * root and invalidates everything. Each later binding pass clears this binding's flag and then
 * runs the children in this order: pinned message, chat, focus mode, handshake retry.
 */
package app.livechat.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mmin18.widget.RealtimeBlurView;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.dornerio.tbapp.livechat_module.R;

public class LiveChatFragmentAltBindingImpl extends LiveChatBinding {
	private static final ViewDataBinding.IncludedLayouts sIncludes;

	private static final SparseIntArray sViewsWithIds;
	static {
		// Size 26 matches the slot count given to mapBindings. Slot 0, the root coordinator,
		// contains the handshake retry include at slot 6. Slot 1, the inner constraint layout,
		// contains the pinned message, chat and focus mode includes at slots 3, 4 and 5, in the
		// same order as the names and layout ids.
		sIncludes = new ViewDataBinding.IncludedLayouts(26);
		sIncludes.setIncludes(0, new String[] {"layout_firebase_handshake_retry"}, new int[] {6}, new int[] {R.layout.layout_firebase_handshake_retry});
		sIncludes.setIncludes(1, new String[] {"item_chat_pinned_text_message", "layout_type_chat", "layout_type_focus_mode"}, new int[] {3, 4, 5}, new int[] {R.layout.item_chat_pinned_text_message, R.layout.layout_type_chat, R.layout.layout_type_focus_mode});
		// The remaining ids take slots 2 and 7 to 25. Here pbLoading is slot 8 and dim_view slot
		// 9, matching the ProgressBar and dimView casts below.
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.blockedChatUI, 2);
		sViewsWithIds.put(R.id.chatMessagesRv, 7);
		sViewsWithIds.put(R.id.pbLoading, 8);
		sViewsWithIds.put(R.id.dim_view, 9);
		sViewsWithIds.put(R.id.bannedCL, 10);
		sViewsWithIds.put(R.id.bannedShadowView, 11);
		sViewsWithIds.put(R.id.adminBlockedCL, 12);
		sViewsWithIds.put(R.id.blockedIV, 13);
		sViewsWithIds.put(R.id.blockedTV, 14);
		sViewsWithIds.put(R.id.blockedSupportTV, 15);
		sViewsWithIds.put(R.id.fabScrollDown, 16);
		sViewsWithIds.put(R.id.blurLayout, 17);
		sViewsWithIds.put(R.id.blurView, 18);
		sViewsWithIds.put(R.id.textView14, 19);
		sViewsWithIds.put(R.id.textView15, 20);
		sViewsWithIds.put(R.id.liveChatEmptyStateCl, 21);
		sViewsWithIds.put(R.id.appCompatImageView4, 22);
		sViewsWithIds.put(R.id.liveChatEndlayout, 23);
		sViewsWithIds.put(R.id.appCompatImageView5, 24);
		sViewsWithIds.put(R.id.textView23, 25);
	}

	/**
	 * -1 at creation; invalidateAll sets 16 (bit 4) and executeBindings sets 0. Any nonzero value
	 * counts as pending.
	 */
	private long mDirtyFlags = -1L;

	public LiveChatFragmentAltBindingImpl(DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
	}

	@Override
	protected void executeBindings() {
		synchronized (this) {
			mDirtyFlags = 0L;
		}
		ViewDataBinding.executeBindingsOn(itemChatPinnedTextMessage);
		ViewDataBinding.executeBindingsOn(layoutTypeChat);
		ViewDataBinding.executeBindingsOn(layoutTypeFocusMode);
		ViewDataBinding.executeBindingsOn(layoutFirebaseHandshakeRetry);
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (mDirtyFlags != 0) return true;

		}
		// Children are checked after the lock is released, one at a time, stopping at the first
		// that has pending work.
		if (itemChatPinnedTextMessage.hasPendingBindings()) return true;

		if (layoutTypeChat.hasPendingBindings()) return true;

		if (layoutTypeFocusMode.hasPendingBindings()) return true;

		if (layoutFirebaseHandshakeRetry.hasPendingBindings()) return true;

		return false;
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			mDirtyFlags = 16L;
		}
		// Children are marked dirty before requestRebind, so the pass that runs them through
		// executeBindingsOn finds them invalidated as well.
		itemChatPinnedTextMessage.invalidateAll();
		layoutTypeChat.invalidateAll();
		layoutTypeFocusMode.invalidateAll();
		layoutFirebaseHandshakeRetry.invalidateAll();
		requestRebind();
	}

	private LiveChatFragmentAltBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// 4 is the local field count handed to ViewDataBinding. Slot 12 becomes adminBlockedCL,
		// slot 0 the CoordinatorLayout root and slot 1 the inner ConstraintLayout.
		super(bindingComponent, root, 4
			, (ConstraintLayout) bindings[12]
			, (AppCompatImageView) bindings[22]
			, (AppCompatImageView) bindings[24]
			, (ConstraintLayout) bindings[10]
			, (View) bindings[11]
			, (View) bindings[2]
			, (ImageView) bindings[13]
			, (TextView) bindings[15]
			, (TextView) bindings[14]
			, (ConstraintLayout) bindings[17]
			, (RealtimeBlurView) bindings[18]
			, (ConstraintLayout) bindings[1]
			, (RecyclerView) bindings[7]
			, (CoordinatorLayout) bindings[0]
			, (LayoutTypeChatBinding) bindings[4]
			, (View) bindings[9]
			, (ExtendedFloatingActionButton) bindings[16]
			, (LayoutTypeFocusModeBinding) bindings[5]
			, (LayoutFirebaseHandshakeRetryBinding) bindings[6]
			, (ConstraintLayout) bindings[21]
			, (ConstraintLayout) bindings[23]
			, (ProgressBar) bindings[8]
			, (ItemChatPinnedTextMessageIncludeBinding) bindings[3]
			, (TextView) bindings[19]
			, (TextView) bindings[20]
			, (TextView) bindings[25]);
		this.rootConstraintLayout.setTag(null);
		this.rootCoordinatorLayout.setTag(null);
		// Links each included binding to this one as its container; this runs after the casts so
		// the fields are already set.
		setContainedBinding(layoutTypeChat);
		setContainedBinding(layoutTypeFocusMode);
		setContainedBinding(layoutFirebaseHandshakeRetry);
		setContainedBinding(itemChatPinnedTextMessage);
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
