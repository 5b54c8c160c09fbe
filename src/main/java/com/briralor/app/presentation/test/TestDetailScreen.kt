/*
 * Shows one test's detail. It reads the test id from the back-stack arguments, asks TestsViewModel
 * to load it, and renders testDetailState as a hero block drawn over a lazy list of instructions
 * and past attempts, with an action bar at the bottom. Two remembered states, the hero's measured
 * height and a float offset, are handed to the nested-scroll connection, the list's offset and the
 * hero's graphics layer, which together move the hero as the list scrolls. Starting a test takes
 * two steps: startTest sets startedUserTestId in state, and an effect then consumes that id and
 * navigates. formatMarks at the end prints marks for this screen and the result screen.
 */
package com.briralor.app.presentation.test

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.briralor.app.R
import com.briralor.app.data.model.TestItem
import com.briralor.app.navigation.Screen
import com.briralor.app.util.LocaleHelper
import kotlin.math.roundToInt

/**
 * A test's facts under a hero header that collapses as the page scrolls, its past attempts, and
 * start (or resume) in the app's language. A test the user may not access offers the plans instead.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TestDetailScreen(navController: NavController, viewModel: TestsViewModel = hiltViewModel()) {
    // Falls back to 0 when there is no argument bundle, and Bundle.getInt also gives 0 for a
    // missing key, so loadTestDetail receives 0 in both cases.
    val testId = navController.destinationArgs()?.getInt("testId") ?: 0
    val state by viewModel.testDetailState.collectAsState()
    // This language code goes into startTest and into every route built here, so the taking and
    // result screens open in the same language.
    val lang = LocaleHelper.getLanguage(LocalContext.current)
    // The hero's movement offset. It is handed to the scroll connection and the hero layer and
    // added into the list offset, so all three see one value across recompositions.
    val heroOffset = remember { mutableFloatStateOf(0f) }
    // The hero's measured height in pixels, set through HeroHeightCapture on layout. It stays 0
    // until the hero has been laid out once.
    val heroHeight = remember { mutableIntStateOf(0) }
    // Created once, so the Box keeps the same nested-scroll connection on every recomposition.
    val connection = remember { HeroNestedScrollConnection(heroOffset, heroHeight) }

    // Loads again only when testId changes, not on every recomposition.
    LaunchedEffect(testId) { viewModel.loadTestDetail(testId) }
    // Fires when startTest produces an id. Clearing the id before navigating means the effect
    // finds null on its next run, so returning to this screen does not navigate again with the
    // same id.
    LaunchedEffect(state.startedUserTestId) {
        state.startedUserTestId?.let {
            viewModel.clearStartedUserTestId()
            navController.navigate(Screen.TestTaking.createRoute(it, lang))
        }
    }

    // Copied into a local so the null check smart-casts inside the bottom bar and body lambdas.
    val test = state.test
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(stringResource(R.string.test_details)) },
                navigationIcon = {
                    IconButton(onClick = { navController.popBackStack() }) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = stringResource(R.string.back))
                    }
                }
            )
        },
        bottomBar = {
            if (test != null) {
                // Once the test has loaded, any error in state shows here, above the action,
                // instead of in the body.
                Column(Modifier.fillMaxWidth().padding(16.dp)) {
                    state.error?.let { Text(it, color = TestDanger, fontSize = 13.sp) }
                    val pending = state.pendingAttempt
                    // Access is checked first, so a locked test shows the upgrade path even when a
                    // pending attempt exists. Otherwise a pending attempt is resumed instead of a
                    // new one being started. The start button is disabled while startingTest is
                    // true, so a second start request can't be sent during the first.
                    when {
                        !test.canAccess -> {
                            Text(stringResource(R.string.upgrade_for_access), color = TestDanger)
                            Button(onClick = { navController.navigate(Screen.Subscription.route) }, Modifier.fillMaxWidth()) {
                                Text(stringResource(R.string.go_premium))
                            }
                        }
                        // Resuming navigates straight to the taking screen with the pending
                        // userTestId and makes no start call. The label passes remainingTime
                        // divided by 60 as the minutes argument.
                        pending != null -> Button(
                            onClick = { navController.navigate(Screen.TestTaking.createRoute(pending.userTestId, lang)) },
                            modifier = Modifier.fillMaxWidth(),
                            colors = ButtonDefaults.buttonColors(containerColor = TestPurple)
                        ) { Text(stringResource(R.string.resume_test) + " (" + stringResource(R.string.time_remaining_min, pending.remainingTime / 60) + ")") }
                        else -> Button(
                            onClick = { viewModel.startTest(test.id, lang) },
                            enabled = !state.startingTest,
                            modifier = Modifier.fillMaxWidth(),
                            colors = ButtonDefaults.buttonColors(containerColor = TestSuccess)
                        ) { Text(stringResource(R.string.start_test)) }
                    }
                }
            }
        }
    ) { padding ->
        Box(Modifier.fillMaxSize().padding(padding).nestedScroll(connection)) {
            // With no test, the body shows a spinner while loading, or else the error text, which
            // is blank when error is null. return@Box then skips both the list and the hero.
            if (test == null) {
                if (state.isLoading) CircularProgressIndicator(Modifier.align(Alignment.Center))
                else Text(state.error ?: "", Modifier.align(Alignment.Center).padding(16.dp))
                return@Box
            }
            // Pushes the list down by the hero's height plus its offset, in pixels. For example, a
            // 400 px hero with offset -150 starts the list at 250 px. The offset is computed
            // inside the placement lambda, so changes to either state move the list without
            // recomposing it.
            LazyColumn(
                Modifier.fillMaxSize().offset { IntOffset(0, (heroHeight.intValue + heroOffset.floatValue).roundToInt()) },
            ) {
                // Instructions appear only for a non-blank description. A null, empty or
                // whitespace-only description skips the item.
                test.description?.takeIf { it.isNotBlank() }?.let {
                    item {
                        Column(Modifier.padding(16.dp)) {
                            Text(stringResource(R.string.instructions), fontWeight = FontWeight.Bold)
                            Text(it)
                        }
                    }
                }
                // The header appears only when there is at least one attempt, so an empty history
                // shows nothing.
                if (state.attempts.isNotEmpty()) {
                    item { Text(stringResource(R.string.previous_attempts), Modifier.padding(16.dp), fontWeight = FontWeight.Bold) }
                }
                // Keyed by attempt id so rows keep their identity when the list changes.
                // LazyColumn throws on duplicate keys, so ids must be unique.
                items(state.attempts, key = { it.id }) { attempt ->
                    val done = attempt.status == "completed"
                    Row(
                        Modifier.fillMaxWidth()
                            .clickable(enabled = done) { navController.navigate(Screen.TestResult.createRoute(attempt.id, lang)) }
                            .padding(horizontal = 16.dp, vertical = 10.dp),
                        horizontalArrangement = Arrangement.SpaceBetween
                    ) {
                        Column {
                            // Only a status exactly equal to "completed" counts as done. Any other
                            // status is labelled in progress, and its row is neither clickable nor
                            // scored.
                            Text(stringResource(if (done) R.string.completed else R.string.in_progress), fontWeight = FontWeight.Medium)
                            Text(attempt.startTime, color = Color.Gray, fontSize = 12.sp)
                        }
                        // A null score shows "-". For example, score 12.5 against totalMarks 50
                        // reads "12.5 / 50".
                        if (done) Text("${attempt.score?.let(::formatMarks) ?: "-"} / ${formatMarks(test.totalMarks)}", color = TestPrimary)
                    }
                    HorizontalDivider()
                }
            }
            // Placed after the list inside the Box so it draws on top of it. Its measured height
            // feeds heroHeight and its layer reads heroOffset, the same two values that offset the
            // list.
            TestHero(
                test,
                Modifier.onGloballyPositioned(HeroHeightCapture(heroHeight)).graphicsLayer(HeroGraphicsLayer(heroOffset, heroHeight))
            )
        }
    }
}

/**
 * Draws the header block that sits over the list: the title, the exam and category line, the free
 * or premium tag, and six facts in two rows. The caller's modifier is applied first, so the height
 * capture and the graphics layer cover the whole padded block.
 */
@Composable
private fun TestHero(test: TestItem, modifier: Modifier) {
    Column(modifier.fillMaxWidth().background(TestPrimary.copy(alpha = 0.08f)).padding(16.dp)) {
        Text(test.title, fontSize = 20.sp, fontWeight = FontWeight.Bold)
        // Drops null names and an exact duplicate, so an exam and category with the same name show
        // once. The line is skipped when both names are null.
        listOfNotNull(test.examName, test.categoryName).distinct().takeIf { it.isNotEmpty() }?.let {
            Text(it.joinToString(" • "), color = Color.Gray, fontSize = 13.sp)
        }
        Text(
            stringResource(if (test.isFree) R.string.free else R.string.premium),
            color = if (test.isFree) TestSuccess else TestPurple,
            fontWeight = FontWeight.Bold
        )
        Row(Modifier.fillMaxWidth().padding(top = 12.dp), horizontalArrangement = Arrangement.SpaceBetween) {
            HeroFact(test.totalQuestions.toString(), stringResource(R.string.questions))
            HeroFact(test.timeLimit.toString(), stringResource(R.string.minutes))
            HeroFact(formatMarks(test.totalMarks), stringResource(R.string.total_marks))
        }
        // The marks per question get a "+" and the negative marks a "-" in front of the formatted
        // number. For example, 1.0 shows as "+1" and 0.25 as "-0.25".
        Row(Modifier.fillMaxWidth().padding(top = 8.dp), horizontalArrangement = Arrangement.SpaceBetween) {
            HeroFact("+" + formatMarks(test.marksPerQuestion), stringResource(R.string.marks))
            HeroFact("-" + formatMarks(test.negativeMarks), stringResource(R.string.negative_marks))
            HeroFact(test.attempts.toString(), stringResource(R.string.attempts))
        }
    }
}

/**
 * Shows one value above its gray label, centred horizontally in a column.
 */
@Composable
private fun HeroFact(value: String, label: String) {
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        Text(value, fontWeight = FontWeight.Bold, fontSize = 16.sp)
        Text(label, color = Color.Gray, fontSize = 12.sp)
    }
}

/** 2.0 as "2", 0.5 as "0.5". */
internal fun formatMarks(value: Float): String =
    if (value % 1f == 0f) value.toInt().toString() else "%.2f".format(value).trimEnd('0')
