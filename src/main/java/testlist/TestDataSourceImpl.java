/*
 * Backs the test list with data held in memory plus lookups in AppPrefs, SavedTestStore and
 * NetworkUtils. buildTestState turns the loaded tests and the user's tests into a TestAttemptData.
 * The getters then read sections, bundles and exam maps from it, falling back to empty collections
 * while it is null. getTestsBySection groups tests per specific exam by merging standalone tests
 * with those found inside product bundles. reset drops all cached data so the next build starts
 * over.
 */
package testlist;

import android.content.Context;
import android.text.TextUtils;

import com.dornerio.tbapp.models.events.EventGsonTestAnswersResponse;
import com.dornerio.tbapp.models.events.EventGsonTestResponse;
import com.dornerio.tbapp.models.events.EventGsonTestResponsesResponse;
import com.dornerio.tbapp.models.events.EventGsonTestStateResponse;
import com.dornerio.tbapp.models.misc.MyTests;
import com.dornerio.tbapp.models.misc.ProductBundle;
import com.dornerio.tbapp.models.misc.ProductInside;
import com.dornerio.tbapp.models.misc.Test;
import com.dornerio.tbapp.models.misc.TestSpecificExam;
import com.dornerio.tbapp.models.misc.Tests;
import com.dornerio.tbapp.models.passes.TBPass;
import com.dornerio.tbapp.models.vault.SavedTest;
import com.dornerio.tbapp.network.NetworkUtils;
import com.dornerio.tbapp.payment.BasePaymentActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import app.goal.state.AppPrefs;
import app.goal.state.SavedTestStore;
import api2.CourseApi;
import api2.ReferralApi;
import api2.ResultCallback;
import api2.StudentApi;
import api2.TestApi;
import testdata.TestAttemptData;

public class TestDataSourceImpl implements TestDataSource {

	private Tests tests;
	private MyTests myTests;
	private boolean loaded;
	private Date currentDate;
	private ArrayList<String> pendingIds;
	private ArrayList<String> savedIds;
	private ArrayList<String> offlineIds;
	private TestAttemptData testData;
	private TBPass pass;
	private ArrayList<Object> rawData;
	private String source;
	private String userId;
	private TestApi testRequest;
	HashMap<String, String> savedTestIds;
	/**
	 * Helpers pass get() to other calls, and it may be null once the context is gone.
	 */
	private WeakReference<Context> contextRef;

	private CourseApi answersHolder = new CourseApi();
	private StudentApi stateHolder = new StudentApi();
	private boolean ready;
	private CourseApi responseHolder = new CourseApi();
	private ReferralApi tracker;

	public TestDataSourceImpl( Context context, String source ) {
		responseHolder = new CourseApi();
		tracker = new ReferralApi();
		contextRef = new WeakReference<>( context );
		// Stores the resolved exam id in userId, although getUserId reads AppPrefs again instead
		// of this field.
		this.userId = AppPrefs.getResolvedExam();
		this.source = source;
	}

	/**
	 * Order matters for display: standalone tests come first, then each bundle's tests in bundle
	 * order. Null bundles and null lists are skipped, so the result can be empty but is never
	 * null.
	 */
	private ArrayList<Test> collectTests( String specificExam ) {
		ArrayList<Test> tests = new ArrayList<>();
		ArrayList<ProductBundle> bundles = getProductBundlesFor( specificExam );
		ArrayList<Test> standaloneTests = getTestsFor( specificExam );
		if (standaloneTests != null) {
			tests.addAll( standaloneTests );
		}
		if (bundles != null) {
			for (ProductBundle bundle : bundles) {
				if (bundle != null) {
					ArrayList<Test> bundleTests = getTestsFromBundle( bundle );
					if (bundleTests != null) {
						tests.addAll( bundleTests );
					}
				}
			}
		}
		return tests;
	}

	@Override public ArrayList<String> getSavedTestIds() {
		return SavedTestStore.getSavedTestIds();
	}

	@Override public boolean isTestSaved( SavedTest savedTest ) {
		return SavedTestStore.isTestSaved( savedTest );
	}

	@Override public boolean isLoaded() {
		return loaded;
	}

	@Override public HashMap<String, TestSpecificExam> getSpecificExams() {
		if (testData == null) {
			// Returns a fresh empty map when nothing is built, so callers can iterate without null
			// checks, but changes to that map are not kept.
			return new HashMap<>();
		}
		if (testData.getSpecificExams() == null) {
			return new HashMap<>();
		}
		return testData.getSpecificExams();
	}

	@Override public MyTests getMyTests() {
		return myTests;
	}

	@Override public String getSourceName() {
		if (!TextUtils.isEmpty( source )) {
			return source;
		}
		// Falls back to the last attempted exam for the resolved exam when no source name was
		// given.
		return getDefaultSource();
	}

	@Override public boolean isTestSetSaved( String setId ) {
		return SavedTestStore.isTestSetSaved( setId );
	}

	@Override public String getUserId() {
		return AppPrefs.getResolvedExam();
	}

	@Override public boolean isTestOffline( Test test ) {
		return SavedTestStore.isTestOffline( test.id );
	}

	@Override public boolean isConnected() {
		return NetworkUtils.isNetworkAvailable( contextRef.get() );
	}

	@Override public LinkedHashMap<String, ArrayList<ProductBundle>> getProductBundles() {
		if (testData != null) {
			if (testData.getProductBundles() == null) {
				return new LinkedHashMap<>();
			} else {
				return testData.getProductBundles();
			}
		}
		return new LinkedHashMap<>();
	}

	@Override public boolean buildTestState() {
		// All three inputs must be non-null and ready must be set; otherwise nothing changes and
		// false is returned.
		if (tests != null && myTests != null && rawData != null && ready) {
			testData = new TestAttemptData( contextRef.get(), tests, myTests );
			// current_time is in seconds, and multiplying by 1000L yields a long millisecond
			// value. For example, 1700000000 becomes 1700000000000 without int overflow.
			currentDate = new Date( tests.current_time * 1000L );
			testData.prepare( true, currentDate );
			return true;
		}
		return false;
	}

	@Override public HashMap<String, ArrayList<Test>> getTestsBySection() {
		HashMap<String, ArrayList<Test>> pairs = new HashMap<>();
		// Sections are the keys of getSpecificExams, so with no built state the result is empty.
		for (Map.Entry<String, TestSpecificExam> entry : getSpecificExams().entrySet()) {
			ArrayList<Test> tests = collectTests( entry.getKey() );
			pairs.put( entry.getKey(), tests );
		}
		return pairs;
	}

	/**
	 * Requires the held context to be a live BasePaymentActivity, because the cast fails for any
	 * other context.
	 */
	@Override public void registerTests2( Test test, String[] bundleIds ) {
		( (BasePaymentActivity) contextRef.get() ).registerTests( test, bundleIds );
	}

	@Override public void setLoaded( boolean loaded ) {
		this.loaded = loaded;
	}

	@Override public boolean hasExpiredPass() {
		return AppPrefs.isGlobalPassExpired();
	}

	@Override public void fetchTestData( ResultCallback<EventGsonTestResponsesResponse> responseCallback, ResultCallback<EventGsonTestResponse> testResponseCallback, ResultCallback<EventGsonTestAnswersResponse> answersResponseCallback, ResultCallback<EventGsonTestStateResponse> stateResponseCallback, Test test ) {
		// Each call replaces testRequest. The four requests for this test id start back to back,
		// and each reports to its own callback.
		testRequest = new TestApi( test.id );
		testRequest.getResponses( contextRef.get(), responseCallback );
		testRequest.getTest( contextRef.get(), testResponseCallback );
		testRequest.getAnswers( contextRef.get(), answersResponseCallback );
		testRequest.getState( contextRef.get(), stateResponseCallback );
	}

	@Override public TestAttemptData getTestData() {
		return testData;
	}

	@Override public void reset() {
		testData = null;
		tests = null;
		myTests = null;
		loaded = false;
		pendingIds = null;
		savedIds = null;
		offlineIds = null;
		savedTestIds = null;
		rawData = null;
		pass = null;
		ready = false;
		answersHolder = new CourseApi();
		stateHolder = new StudentApi();
		responseHolder = new CourseApi();
		// Re-reads the resolved exam, so a reset after switching exams picks up the new one.
		userId = AppPrefs.getResolvedExam();
	}

	public String getDefaultSource() {
		return AppPrefs.getLastAttemptedExam( AppPrefs.getResolvedExam() );
	}

	public ArrayList<Test> getTestsFromBundle( ProductBundle bundle ) {
		ArrayList<Test> tests = new ArrayList<>();
		if (bundle.items == null) {
			return tests;
		}
		for (ProductInside item : bundle.items) {
			// Items typed "test" are added as they are. Any other item is treated as a nested
			// bundle id and looked up in testData, so testData must be built before such bundles
			// reach this method. Only one level is expanded, and nested items are added without
			// checking their type.
			if (item.type.equals( "test" )) {
				tests.add( item );
			} else {
				ProductBundle nestedBundle = testData.getBundlesById().get( item.id );
				if (nestedBundle != null) {
					if (nestedBundle.items != null && nestedBundle.items.length > 0) {
						tests.addAll( Arrays.asList( nestedBundle.items ) );
					}
				}
			}
		}
		return tests;
	}

	public ArrayList<ProductBundle> getProductBundlesFor( String sample ) {
		// Returns an empty list rather than null both when no state is built and when the exam has
		// no bundles.
		return testData != null && testData.getProductBundles() != null ? testData.getProductBundles().get( sample ) == null ? new ArrayList<>() : testData.getProductBundles().get( sample ) : new ArrayList<>();
	}

	public ArrayList<Test> getTestsFor( String sample ) {
		ArrayList<Test> tests = new ArrayList<>();
		if (testData != null && testData.getTestsByExam() != null) {
			// Unlike getProductBundlesFor, this returns null when the exam has no entry in the
			// map, which collectTests checks for.
			tests = testData.getTestsByExam().get( sample );
		}
		return tests;
	}
}
