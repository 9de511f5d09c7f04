/*
 * Declares the analytics hooks the test list calls on user actions, each taking the test or
 * product bundle the action concerned.
 */
package testlist;

import com.dornerio.tbapp.models.misc.ProductBundle;
import com.dornerio.tbapp.models.misc.Test;

public interface TestAnalytics {
	void trackTestsOpened();
	void trackReleasePlanViewed( ProductBundle bundle );
	void trackSaveOffline( Test test );
	void trackRenewPopup( Test test );
	void trackUnlockAllPopup( ProductBundle bundle);
	void trackResume( Test test );
	void trackStartNow( Test test );
	void trackViewTest( Test test );
	void trackUnsaveOffline( Test test );
}
