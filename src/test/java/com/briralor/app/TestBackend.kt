/*
 * Builds a test server on a free port and the app's network and data layer through NetworkModule's
 * own providers, adding an interceptor whose hook can slow or fail requests. Properties and init
 * blocks run in source order: the base URL property is set before Retrofit is built, and token and
 * exam-preference clearing runs only once their managers exist. Tests sign users up, launch
 * activities and register view models here, and stop tears down in a set order: view models, then
 * activities, then a final DataStore edit to drain pending ones, and the server last.
 */
package com.briralor.app

import android.content.Context
import android.content.Intent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStore
import androidx.room.Room
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.briralor.app.data.api.PreferencesManager
import com.briralor.app.data.api.TokenManager
import com.briralor.app.data.cache.AppCache
import com.briralor.app.data.db.PdfStudyDatabase
import com.briralor.app.data.repository.AuthRepository
import com.briralor.app.data.repository.CategoryRepository
import com.briralor.app.data.repository.DashboardRepository
import com.briralor.app.data.repository.TestRepository
import com.briralor.app.di.NetworkModule
import com.briralor.stubs.server.StubServer
import androidx.datastore.preferences.core.edit
import com.briralor.app.data.api.dataStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import kotlinx.coroutines.runBlocking

/**
 * The stand-in server on a free port and the app's data layer built through its own modules, as the
 * singleton graph joins them. Tokens live in the app-wide DataStore, which outlives a test: each
 * backend starts logged out.
 */
class TestBackend(val context: Context = ApplicationProvider.getApplicationContext()) {
    /**
     * Port 0 lets the system pick a free port; baseUrl reports the one actually bound.
     */
    val server: StubServer = StubServer.start(0)

    init {
        // Must run before the retrofit property below is initialised, which happens because
        // initialisers follow source order.
        System.setProperty(NetworkModule.BASE_URL_PROPERTY, server.baseUrl())
    }

    /** Runs before each request of this data layer is sent; [delay] and [fail] set it. */
    var onRequest: (okhttp3.Request) -> Unit = {}
    /**
     * Volatile because the hook increments these on OkHttp threads while the test reads them on
     * its own; held rises before the sleep, so a request still in flight shows held ahead of
     * released.
     */
    @Volatile var held = 0
    @Volatile var released = 0

    /** Holds each request whose URL contains [part] for [millis]; [held] and [released] count them. */
    fun delay(part: String, millis: Long = 1500) {
        // Replaces any earlier hook, so only one delay or failure rule is active at a time; the
        // sleep blocks the OkHttp thread that carries the request.
        onRequest = { if (part in it.url.toString()) { held++; Thread.sleep(millis); released++ } }
    }

    /** Fails every request, as with no connection. */
    fun fail() {
        // An IOException thrown from an interceptor reaches the caller as a failed call, as a lost
        // connection would.
        onRequest = { throw java.io.IOException("No connection") }
    }

    /**
     * The same session manager goes to the auth interceptor, so both share one session state.
     */
    val sessionManager = NetworkModule.provideSessionManager()
    /**
     * newBuilder keeps the module's interceptors and cache and appends the hook after them, so the
     * hook sees the request as the auth interceptor passes it on.
     */
    private val retrofit = NetworkModule.provideRetrofit(
        NetworkModule.provideOkHttpClient(
            NetworkModule.provideLoggingInterceptor(),
            NetworkModule.provideAuthInterceptor(context, sessionManager),
            NetworkModule.provideCache(context)
        ).newBuilder().addInterceptor { onRequest(it.request()); it.proceed(it.request()) }.build()
    )
    /**
     * Every API shares this one Retrofit, so the hook and the counters cover all of their calls.
     */
    val authApi = NetworkModule.provideAuthApi(retrofit)
    val contentApi = NetworkModule.provideContentApi(retrofit)
    val pdfApi = NetworkModule.providePdfApi(retrofit)
    val practiceApi = NetworkModule.providePracticeApi(retrofit)
    val testApi = NetworkModule.provideTestApi(retrofit)
    val analyticsApi = NetworkModule.provideAnalyticsApi(retrofit)
    val paymentApi = NetworkModule.providePaymentApi(retrofit)
    val searchApi = NetworkModule.provideSearchApi(retrofit)
    val notificationApi = NetworkModule.provideNotificationApi(retrofit)

    val tokenManager = TokenManager(context)
    val preferencesManager = PreferencesManager(context)
    /**
     * A fresh AppCache per backend keeps one test's cached data out of the next.
     */
    val authRepository = AuthRepository(authApi, tokenManager, AppCache())
    val categoryRepository = CategoryRepository(testApi, preferencesManager)
    val testRepository = TestRepository(testApi)
    val dashboardRepository = DashboardRepository(analyticsApi, testApi)
    /**
     * Lazy, so tests that never touch it build no database; in memory, so it is gone with the
     * backend, and main-thread queries are allowed for tests that query from the main thread.
     */
    val database: PdfStudyDatabase by lazy {
        Room.inMemoryDatabaseBuilder(context, PdfStudyDatabase::class.java).allowMainThreadQueries().build()
    }

    /**
     * Clears the tokens and active exam that an earlier test left in the app-wide DataStore.
     */
    init {
        runBlocking {
            tokenManager.clearTokens()
            preferencesManager.saveActiveExamId(null)
        }
    }

    /** Signs a new user up through the app's repository (stores its tokens); returns its email. */
    fun signUp(name: String = "Test User", password: String = "secret123"): String {
        // The counter lives in the companion, so it keeps rising across backends in the same JVM;
        // adding nanoTime keeps the address unique even across separate runs.
        val n = counter++
        val email = "user$n.${System.nanoTime()}@example.com"
        // For a non-negative nanoTime the sum lies between 100000000 and 899999999, always nine
        // digits: a remainder of 23456789 gives 123456789 and the mobile 9123456789.
        val mobile = "9" + (100000000L + (System.nanoTime() % 800000000L)).toString().takeLast(9)
        val result = runBlocking { authRepository.signup(name, mobile, email, password, null) }
        // check throws IllegalStateException carrying the failed result, which ends the test at
        // signup.
        check(result is com.briralor.app.data.repository.Result.Success) { "signup failed: $result" }
        return email
    }

    private val scenarios = mutableListOf<ActivityScenario<MainActivity>>()

    /** Starts the app as the launcher does, or with [intent]; [stop] closes it, so no old app polls a stopped server. */
    fun launch(intent: Intent? = null): ActivityScenario<MainActivity> =
        (if (intent == null) ActivityScenario.launch(MainActivity::class.java) else ActivityScenario.launch<MainActivity>(intent))
            .also { scenarios += it }

    /**
     * Keys are built from the current key count, which only grows until clear, so each owned view
     * model gets its own entry.
     */
    private val viewModels = ViewModelStore()

    /** A view model the test builds itself; [stop] clears it as its owner would, so it stops answering the app-wide DataStore. */
    fun <T : ViewModel> own(viewModel: T): T = viewModel.also { viewModels.put("vm${viewModels.keys().size}", it) }

    fun stop() {
        // View models and activities go first so nothing keeps writing to the DataStore or polling
        // the server during the final edit.
        viewModels.clear()
        scenarios.forEach { it.close() }
        // An edit of the app-wide DataStore runs its change on the caller's thread, often the main one, whose queue
        // is dropped after the test: one more edit from another thread completes only after every queued one.
        val settled = CoroutineScope(Dispatchers.IO).async { context.dataStore.edit { } }
        // Capped at 10 seconds so a stuck edit cannot hang teardown; the server is stopped either
        // way.
        val end = System.currentTimeMillis() + 10_000
        while (!settled.isCompleted && System.currentTimeMillis() < end) {
            // Running the main looper lets edits queued on it finish before the closing edit can
            // complete.
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        // Stopped last, after nothing in the app can still call it.
        server.stop()
    }

    private companion object {
        var counter = 0
    }
}

/**
 * The tests' and the start's compose rule. Composition effects run on the main thread, as on a device; by default the
 * rule runs them on whichever thread resumes them (an OkHttp or Dispatchers.Default thread), where Compose can miss
 * a state change.
 */
@OptIn(ExperimentalTestApi::class)
fun mainThreadComposeRule() = createComposeRule(Dispatchers.Main)

/** [mainThreadComposeRule] for tests that launch an activity. */
@OptIn(ExperimentalTestApi::class)
fun mainThreadEmptyComposeRule() = createEmptyComposeRule(Dispatchers.Main)

/**
 * Waits until [condition] holds while the main looper runs: view-model work, and composition effects under
 * [mainThreadComposeRule], resume on the main thread, which Robolectric runs only when idled. Each round passes 20 ms
 * of the looper's clock, so their delays run out as the wait goes on.
 */
fun androidx.compose.ui.test.junit4.ComposeTestRule.awaitUntil(timeoutMillis: Long = 5000, condition: () -> Boolean) {
    // The condition is always checked at least once, even when the timeout has already run out.
    val end = System.currentTimeMillis() + timeoutMillis
    while (true) {
        // waitForIdle settles composition before the looper's clock moves on.
        waitForIdle()
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20))
        if (condition()) return
        // Throws IllegalStateException once the real-time deadline passes with the condition still
        // false.
        check(System.currentTimeMillis() < end) { "condition not met in $timeoutMillis ms" }
        // The real-time sleep lets OkHttp and dispatcher threads progress between rounds.
        Thread.sleep(20)
    }
}

/** Runs the main looper for [millis]: time for an answer already under way to land. */
fun androidx.compose.ui.test.junit4.ComposeTestRule.idleFor(millis: Long) {
    val end = System.currentTimeMillis() + millis
    // The extra 5000 ms keeps the deadline check from cutting the wait short: idleFor(300) gets a
    // 5300 ms limit and returns after about 300 ms.
    awaitUntil(millis + 5000) { System.currentTimeMillis() >= end }
}

/** Opens the scaffold's drawer and taps [item] once the drawer has slid into view (a tap while it slides misses). */
fun androidx.compose.ui.test.junit4.ComposeTestRule.tapInDrawer(item: String) {
    val entry = androidx.compose.ui.test.hasText(item) and androidx.compose.ui.test.hasClickAction() and
        // Requiring an ancestor with a pane title limits the match to entries inside a pane,
        // leaving aside same-named bottom bar tabs.
        androidx.compose.ui.test.hasAnyAncestor(androidx.compose.ui.test.SemanticsMatcher.keyIsDefined(androidx.compose.ui.semantics.SemanticsProperties.PaneTitle))
    awaitUntil(10_000) {
        // Still wholly off screen: the drawer is shut, so (again) open it.
        val shut = onAllNodes(entry).fetchSemanticsNodes().firstOrNull()?.let { it.boundsInRoot.right <= 0f } ?: true
        // The menu tap may fail while the screen recomposes; the next round tries again.
        if (shut) runCatching { onNode(androidx.compose.ui.test.hasContentDescription("Menu")).performClick() }
        // Displayed and no longer sliding in: a tap while it slid could miss.
        runCatching { onNode(entry).performScrollTo().assertIsDisplayed().fetchSemanticsNode().boundsInRoot.left >= 0f }
            .getOrDefault(false)
    }
    // The tap happens once, after the wait has seen the entry fully in view.
    onNode(entry).performClick()
}
