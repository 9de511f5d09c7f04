/*
 * Defines what the test list needs from its data layer: load flags, cached test state built from
 * loaded data, saved and offline checks, connectivity, and the network fetch of one test's
 * responses, test, answers and state. buildTestState reports whether it could build state, and the
 * getters return what that build produced.
 */
package testlist;

import com.dornerio.tbapp.models.events.EventGsonTestAnswersResponse;
import com.dornerio.tbapp.models.events.EventGsonTestResponse;
import com.dornerio.tbapp.models.events.EventGsonTestResponsesResponse;
import com.dornerio.tbapp.models.events.EventGsonTestStateResponse;
import com.dornerio.tbapp.models.misc.MyTests;
import com.dornerio.tbapp.models.misc.ProductBundle;
import com.dornerio.tbapp.models.misc.Test;
import com.dornerio.tbapp.models.misc.TestSpecificExam;
import com.dornerio.tbapp.models.vault.SavedTest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

import api2.ResultCallback;
import testdata.TestAttemptData;

public interface TestDataSource {
	boolean isLoaded();
	void reset();
	void registerTests2(Test test, String[] bundleIds);
	/**
	 * TestDataSourceImpl returns false until every input it needs is present, and in that case
	 * leaves any earlier state untouched.
	 */
	boolean buildTestState();
	String getSourceName();
	String getUserId();
	void setLoaded(boolean loaded);
	ArrayList<String> getSavedTestIds();
	boolean hasExpiredPass();
	boolean isTestSetSaved(String setId);
	boolean isTestSaved(SavedTest savedTestIds);
	boolean isConnected();
	boolean isTestOffline(Test test);
	HashMap<String, TestSpecificExam> getSpecificExams();
	HashMap<String, ArrayList<Test>> getTestsBySection();
	void fetchTestData(ResultCallback<EventGsonTestResponsesResponse> responseCallback, ResultCallback<EventGsonTestResponse> testResponseCallback, ResultCallback<EventGsonTestAnswersResponse> answersResponseCallback, ResultCallback<EventGsonTestStateResponse> stateResponseCallback, Test test);
	TestAttemptData getTestData();
	LinkedHashMap<String, ArrayList<ProductBundle>> getProductBundles();
	MyTests getMyTests();
}
