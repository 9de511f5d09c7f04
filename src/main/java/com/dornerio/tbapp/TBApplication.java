/*
 * Sets up the application process. attachBaseContext wraps the base context in a LocaleManager
 * that is shared through static fields. setupDependencies initializes a long chain of singleton
 * modules, records most of them in a map keyed by each module's tag or name, and only then
 * publishes the instance, starts SymeTo and schedules background work. Network setup builds an
 * interceptor list from the stored email and the platform version. The remaining overrides answer
 * lookups from other modules by delegating to FragmentFactory and AppNavigator or by reading the
 * static LocaleManager and debug flag.
 */
package com.dornerio.tbapp;

import android.app.ActivityManager;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import api2.VolleyModule;
import auth.Auth;
import buynow.BuyNowModule;
import zaldazo.ZaldaZo;
import app.channel.AppNavigator;
import app.channel.FragmentFactory;
import app.channel.InterceptorProvider;
import app.channel.LegacyModule;
import app.channel.NavigationProvider;
import app.channel.NotificationModule;
import app.symeto.SymeToSingleton;
import app.symeto.GoalEnrollmentListener;
import app.database.ApplicationHolder;
import app.defaults.TestModule;
import dynamiclink.DynamicLink;
import app.ralnera.RalneRaModule;
import firebase.FirebaseConnection;
import app.holder.AppHolder;
import install.BaseContextInstaller;
import app.login.LoginModule;
import masterclass.MasterclassModule;
import milestone.LanguageMileStoneModule;
import app.network.ApiHeadersInterceptor;
import app.polling.PollingWorkScheduler;
import app.goal.state.AppPrefs;
import app.goal.state.PrefsModule;
import app.share.CommonUtils;
import app.study.StudyModule;
import ticket.TicketModule;
import app.util.AppContextHolder;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.dornerio.tbapp.analytics.AnalyticsModule;
import com.dornerio.tbapp.android.DashboardActivity;
import com.dornerio.tbapp.base.BaseUiModule;
import com.dornerio.tbapp.base.LocaleManager;
import com.dornerio.tbapp.base.utils.ActivityType;
import com.dornerio.tbapp.base.utils.AppUtils;
import com.dornerio.tbapp.base.utils.FragmentRequest;
import com.dornerio.tbapp.base.utils.NetworkUtils;
import com.dornerio.tbapp.mivivo.BaseTestSeriesModule;
import com.dornerio.tbapp.base_tb_super.BaseObreDexModule;
import com.dornerio.tbapp.base_tb_super.SuperModuleHelper;
import com.dornerio.tbapp.network.NetworkModule;
import com.dornerio.tbapp.onboarding.versionC.OnboardingActivity;
import com.dornerio.tbapp.payment.PaymentModule;
import com.dornerio.tbapp.qna_module.questionAnswersMcq.AssessmentModule;
import com.dornerio.tbapp.search.SearchModule;
import com.xiaomi.channel.commonutils.android.Region;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Interceptor;

/**
 * Static state here (component, instance, debugMode) is shared by the whole process, so every
 * caller of the overridden lookups sees the same LocaleManager and flag.
 */
public class TBApplication extends BaseApplication implements NavigationProvider, GoalEnrollmentListener, SuperModuleHelper {
    /**
     * Created in attachBaseContext and handed to BaseUiModule and LegacyModule, so those modules
     * hold the same LocaleManager that this class passes to wrapContext on configuration changes.
     */
    public static LocaleManager component;
    /**
     * Assigned only in setupDependencies after initModules returns, so getInstance() yields null
     * to any module that asks during its own initialization.
     */
    private static TBApplication instance;
    /**
     * Boxed flag read by isActive and written by setActive; being static, it starts false in each
     * new process.
     */
    static Boolean debugMode = false;
    /**
     * Maps a module's tag or name to the module; a repeated key would replace the earlier entry,
     * and modules such as PaymentModule, LoginModule and Auth are initialized without being added.
     */
    private Map<String, Object> services = new HashMap<>();

    public static synchronized TBApplication getInstance() {
        return instance;
    }

    private ArrayList<Interceptor> buildInterceptors() {
        ArrayList<Interceptor> interceptorArrayList = new ArrayList<>();
        ApiHeadersInterceptor apiHeadersInterceptor = new ApiHeadersInterceptor();
        String email = AppPrefs.getEmail();
        interceptorArrayList.add(apiHeadersInterceptor);
        if (email != null && email.endsWith("@staff.example")) {
            interceptorArrayList.add(NetworkModule.instance.createClient());
        }
        Interceptor securityInterceptor = createSecurityInterceptor();
        if (securityInterceptor != null) interceptorArrayList.add(securityInterceptor);
        return interceptorArrayList;
    }

    /**
     * Initializes NetworkModule before adding the interceptors; the list reflects the email stored
     * in AppPrefs at the time of this call.
     */
    private NetworkModule setupNetwork() {
        NetworkModule network = NetworkModule.instance;
        network.initialize(this);
        ArrayList<Interceptor> interceptorArrayList = buildInterceptors();
        network.addInterceptors(interceptorArrayList);
        return network;
    }

    private void initModules() {
        // Runs ahead of setupNetwork, whose interceptor choice depends on the email read from
        // AppPrefs.
        PrefsModule.instance.initialize(this);
        NetworkModule network = setupNetwork();
        network.initialize(this);
        this.services.put(network.getTag(), network);

        AnalyticsModule analytics = AnalyticsModule.instance;
        analytics.initialize(this);
        this.services.put(analytics.getTag(), analytics);
        ZaldaZo zaldaZo = ZaldaZo.INSTANCE;
        // The same package string is passed to ZaldaZo, BaseUiModule and LegacyModule, so a change
        // to it must be made in all three calls.
        zaldaZo.init(this, "com.dornerio.tbapp.odishapoliceconstable");
        this.services.put(zaldaZo.getTag(), zaldaZo);
        VolleyModule volleyModule = VolleyModule.instance;
        volleyModule.initialize(this);
        this.services.put(volleyModule.getTag(), volleyModule);
        ApplicationHolder databaseHolder = ApplicationHolder.INSTANCE;
        databaseHolder.initialize(this);
        this.services.put(databaseHolder.getModuleName(), databaseHolder);
        StudyModule study = StudyModule.INSTANCE;
        study.initialize(this);
        this.services.put(study.getModuleName(), study);
        PaymentModule payment = PaymentModule.instance;
        payment.setApplication(this);
        // LoginModule initialization
        LoginModule loginModule = LoginModule.INSTANCE;
        loginModule.init(this);
        //BuyNowModule Initialization
        BuyNowModule buyNowModule = BuyNowModule.instance;
        buyNowModule.init(this);
        BaseUiModule baseUiModule = BaseUiModule.INSTANCE;
        baseUiModule.initialize(this, "com.dornerio.tbapp.odishapoliceconstable");
        //Auth-Module
        Auth auth = Auth.INSTANCE;
        auth.onCreate(this);

        AssessmentModule.INSTANCE.initialize(this);
        DynamicLink.INSTANCE.initialize(this);
        LanguageMileStoneModule.INSTANCE.initialize(this);
        //RalneRa Module Initialization
        RalneRaModule ralneRaModule = RalneRaModule.INSTANCE;
        ralneRaModule.initialize(this);
        //Navigation Module Initialization
        AppNavigator navigaionModule = AppNavigator.instance;
        // These twenty-nine launchTask calls cover every number from One to Thirty except Fifteen
        // and run in the order written, before LegacyModule, AppHolder and the modules after them
        // are initialized.
        navigaionModule.launchTaskThirteen();
        navigaionModule.launchTaskTwentyFive();
        navigaionModule.launchTaskOne();
        navigaionModule.launchTaskTwentyNine();
        navigaionModule.launchTaskSeventeen();
        navigaionModule.launchTaskEight();
        navigaionModule.launchTaskTwentyTwo();
        navigaionModule.launchTaskSixteen();
        navigaionModule.launchTaskTwentyOne();
        navigaionModule.launchTaskNine();
        navigaionModule.launchTaskThirty();
        navigaionModule.launchTaskTwo();
        navigaionModule.launchTaskSeven();
        navigaionModule.launchTaskFourteen();
        navigaionModule.launchTaskTwentySeven();
        navigaionModule.launchTaskSix();
        navigaionModule.launchTaskFive();
        navigaionModule.launchTaskTwentyEight();
        navigaionModule.launchTaskTwelve();
        navigaionModule.launchTaskEleven();
        navigaionModule.launchTaskFour();
        navigaionModule.launchTaskTwentyFour();
        navigaionModule.launchTaskTwenty();
        navigaionModule.launchTaskTen();
        navigaionModule.launchTaskEighteen();
        navigaionModule.launchTaskTwentySix();
        navigaionModule.launchTaskNineteen();
        navigaionModule.launchTaskTwentyThree();
        navigaionModule.launchTaskThree();
        //Legacy Module Initialization
        LegacyModule legacyModule = LegacyModule.INSTANCE;
        legacyModule.initialize(this, "com.dornerio.tbapp.odishapoliceconstable");
        services.put(legacyModule.getModuleName(), legacyModule);
        //Appholder Initialization
        AppHolder appHolder = AppHolder.INSTANCE;
        appHolder.init(this);
        services.put(appHolder.getModuleName(), appHolder);
        // AppContextHolder Initialization
        AppContextHolder appContextHolder = AppContextHolder.INSTANCE;
        appContextHolder.initialize(this);
        // TestModule initialization
        TestModule testModule = TestModule.instance;
        testModule.init(this);
        services.put(testModule.getTag(), testModule);

        // Written with its package name because app.database.ApplicationHolder already holds the
        // simple name ApplicationHolder in this file.
        video.ApplicationHolder channelModule = video.ApplicationHolder.instance;
        channelModule.init(this);
        services.put(channelModule.getModuleTag(), channelModule);
        // network utils initialization
        NetworkUtils networkUtils = NetworkUtils.INSTANCE;
        networkUtils.initUtilsModule(this);
        services.put(networkUtils.getTag(), networkUtils);
        // Masterclass init
        MasterclassModule masterclassModule = MasterclassModule.instance;
        masterclassModule.init(this);
        services.put(masterclassModule.getModuleName(), masterclassModule);
        BaseTestSeriesModule testSeriesModule = BaseTestSeriesModule.INSTANCE;
        testSeriesModule.initBaseTestSeriesModule(this);
        // The services key comes from getLogTag here; the key method differs module by module
        // (getTag, getModuleName, getModuleTag), so a lookup must use the same value.
        services.put(testSeriesModule.getLogTag(), testSeriesModule);
        PollingWorkScheduler pollingWorkScheduler = PollingWorkScheduler.INSTANCE;
        pollingWorkScheduler.initialize(this);
        services.put(pollingWorkScheduler.getTag(), pollingWorkScheduler);
        BaseObreDexModule baseObreDexModule = BaseObreDexModule.instance;
        baseObreDexModule.init(this);
        services.put(baseObreDexModule.getTag(), baseObreDexModule);
        TicketModule ticketModule = TicketModule.INSTANCE;
        ticketModule.init(this);
        services.put(ticketModule.getTag(), ticketModule);
        // SearchModule
        SearchModule searchModule = SearchModule.INSTANCE;
        // SearchModule only receives the application reference, yet is still registered in
        // services.
        searchModule.setApplication(this);
        services.put(searchModule.getModuleName(), searchModule);
        // NotificationModule
        NotificationModule notificationModule = NotificationModule.INSTANCE;
        notificationModule.init(this);
        services.put(notificationModule.getTag(), notificationModule);

        // Runs after every module above has been initialized
        navigaionModule.launchTaskFifteen();
    }

    /**
     * Registers MiPush only in the main process on a MIUI ROM; any exception from the checks or
     * the registration is sent to Crashlytics and swallowed, so startup continues.
     */
    private void initMiPushIfMiui() {
        try{
            if (isMainProcess() && isMiuiRom()) {
                registerMiPush(this);
            }
        }
        catch (Exception e){
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }
    private boolean isMiuiRom(){
        // A ROM counts as MIUI when the system property ro.miui.ui.version.name is non-empty; a
        // null or empty value means it is not.
        return !TextUtils.isEmpty(AppUtils.Instance.getSystemProperty("ro.miui.ui.version.name"));
    }
    /**
     * Finds the running-process entry with this pid and checks that its name equals the package
     * name; a secondary process named like the package plus ":remote" fails the name test, and a
     * null process list returns false.
     */
    private boolean isMainProcess(){
        ActivityManager am = ((ActivityManager) getSystemService(Context.ACTIVITY_SERVICE));
        List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
        String mainProcessName = getPackageName();
        int myPid = android.os.Process.myPid();
        if (processInfos == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo info : processInfos) {
            if (info.pid == myPid && mainProcessName.equals(info.processName)) {
                return true;
            }
        }
        return false;
    }
    private static void registerMiPush(Context context) {
        MiPushClient.setRegion(Region.India);
        MiPushClient.registerPush(context, "YOUR_MIPUSH_APP_ID", "YOUR_MIPUSH_APP_KEY");
    }
    /**
     * Returns null on API 22 (LOLLIPOP_MR1) and below, which buildInterceptors treats as no
     * security interceptor; from API 23 up it comes from InterceptorProvider.
     */
    public Interceptor createSecurityInterceptor() {
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) return null;
        return InterceptorProvider.createInterceptor(this);
    }

    @Override
    public boolean isActive() {
        return debugMode;
    }

    @Override
    protected void attachBaseContext(Context base) {
        // The LocaleManager is built from the raw base context, and super receives the context
        // returned by wrapContext; the manager is published to the other modules, and
        // BaseContextInstaller runs, only after super has attached that context.
        component = new LocaleManager(base);
        base = component.wrapContext(base);
        super.attachBaseContext(base);
        BaseUiModule.localeManager = component;
        LegacyModule.listener = component;
        BaseContextInstaller.install(this);
    }

    @Override
    public Fragment createFragment(FragmentRequest request, Bundle args) {
        // Fragment creation is delegated entirely to FragmentFactory; this class adds no mapping
        // of its own.
        return FragmentFactory.INSTANCE.createFragment(request, args);
    }

    @Override
    public boolean canDismiss() {
        String packageName = getApplicationInfo().packageName;
        return true;
    }

    @Override
    public LocaleManager getLocaleManager() {
        return component;
    }

    @Override
    public void scheduleNetworkWork() {
        AppNavigator.instance.scheduleNetworkChangeWork(this);
    }

    @Override
    public Class getActivityClass(ActivityType activityType) {
        // Only the dashboard and onboarding types map to an activity class; any other ActivityType
        // yields null, which callers must handle.
        switch (activityType) {
            case DashboardActivity:
                return DashboardActivity.class;
            case OnBoardingActivity:
                return OnboardingActivity.class;
            default:
                return null;
        }
    }

    @Override
    public void setActive(boolean isActive) {
        debugMode = isActive;
    }

    @Override
    public void onConfigurationChanged(final Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Passes the application itself to wrapContext after each configuration change; the
        // returned context is not used.
        component.wrapContext(this);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }

    /**
     * The SymeTo scope is cancelled at every trim level, not only at critical ones.
     */
    @Override
    public void onTrimMemory(final int level) {
        super.onTrimMemory(level);
        SymeToSingleton.instance.cancelScope();
    }

    /**
     * Modules are initialized before instance is published and before SymeTo starts.
     * Background work is scheduled only once a language has been selected.
     */
    @Override
    public void setupDependencies() {
        initModules();
        // FirebaseConnection's scope is cancelled after all modules are initialized and before the
        // instance is published.
        FirebaseConnection.INSTANCE.cancelScope();
        instance = this;
        // instance is assigned just before this call, so anything SymeTo reaches through
        // getInstance() during initialization gets a non-null value.
        SymeToSingleton.instance.initialize(getApplicationContext());
        if (CommonUtils.isLanguageSelected())
            AppNavigator.instance.scheduleBackgroundWork(this);
        if (!canDismiss())
            initMiPushIfMiui();
    }
}
