package com.briralor.app

import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import androidx.compose.ui.layout.findRootCoordinates
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.briralor.app.data.firebase.Samiksha360MessagingService
import com.briralor.stubs.pdf.ShadowPdfRenderer
import com.google.firebase.messaging.RemoteMessage
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration

/**
 * The start command's host (README, "Start"): runs the app under Robolectric and reads commands from standard
 * input, one a line, printing the screen's text after each. Started by [Start]; named so that surefire skips it.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [ShadowPdfRenderer::class, ShadowPdfRenderer.ShadowPage::class])
class StartHost {
    @get:Rule
    val rule = mainThreadEmptyComposeRule()
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private lateinit var scenario: ActivityScenario<MainActivity>
    private var toastsShown = 0
    private val toastText = ShadowToast::class.java.getDeclaredField("text").apply { isAccessible = true }

    @Test
    fun run() {
        scenario = ActivityScenario.launch(MainActivity::class.java)
        println(USAGE)
        attempt { show() }
        val input = System.`in`.bufferedReader()
        while (true) {
            val line = input.readLine()?.trim() ?: break
            if (line.isEmpty()) continue
            println("> $line")
            // Words, with "quoted parts" kept together: type "Email or Mobile" asha@example.com
            val words = Regex("""(?:[^\s"]+|"[^"]*")+""").findAll(line).map { it.value.replace("\"", "") }.toList()
            if (words[0] == "quit") break
            attempt { command(words[0], words.drop(1)) }
            attempt { show() }
        }
        scenario.close()
    }

    private fun command(name: String, args: List<String>) {
        val arg = args.joinToString(" ")
        when (name) {
            "tree" -> {}
            "click" -> target(arg)?.intoView()?.performClick() ?: println("not found: $arg")
            "type" -> type(args.getOrElse(0) { "" }, args.drop(1).joinToString(" "))
            "back" -> scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
            "scroll" -> if (reveal(arg) == null) println("not found: $arg")
            "wait" -> try {
                rule.awaitUntil(10_000) { find(arg) != null }
            } catch (e: IllegalStateException) {
                println("not found: $arg")
            }
            "shot" -> shot(arg)
            "open" -> {
                scenario.close()
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(arg)).setPackage(context.packageName)
                scenario = ActivityScenario.launch(intent)
            }
            "push" -> push(args.associate { it.substringBefore('=') to it.substringAfter('=', "") })
            else -> println(USAGE)
        }
    }

    /** Runs [block]; an error is printed and the session goes on. */
    private fun attempt(block: () -> Unit) = try {
        block()
    } catch (e: Throwable) {
        println("error: ${e.message?.lineSequence()?.firstOrNull() ?: e}")
    }

    /** The screen once Compose and the main looper are idle, after the toasts shown since the last one. */
    private fun show() {
        settle()
        val toasts = shadowOf(context as Application).shownToasts
        for (toast in toasts.drop(toastsShown)) println("toast: ${toastText.get(Shadow.extract(toast))}")
        toastsShown = toasts.size
        tree()
    }

    /** Idles Compose and the main looper a few times, 50 ms of its clock each, so quick answers and short delays show. */
    private fun settle() = repeat(3) {
        rule.waitForIdle()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        Thread.sleep(50)
    }

    /** Nodes showing [text]: equal text or description, else a tree line (marks too) containing it. */
    private fun matchers(text: String) = listOf(
        hasText(text) or hasContentDescription(text),
        SemanticsMatcher("line contains $text") { text in line(it) }
    ).map { it and SemanticsMatcher("across the screen") { across(it) } }

    /** The first node showing [text]. */
    private fun find(text: String): SemanticsNodeInteraction? {
        for (matcher in matchers(text)) {
            val nodes = rule.onAllNodes(matcher)
            if (nodes.fetchSemanticsNodes().isNotEmpty()) return nodes[0]
        }
        return null
    }

    /**
     * What `click` taps: the first node showing [text] that can be clicked and lies on top, else that lies on top;
     * while none does, a drawer or dialog may still be sliding in, so that is waited for up to 2 s.
     */
    private fun target(text: String): SemanticsNodeInteraction? {
        fun onTopMatch(): SemanticsNodeInteraction? {
            val top = rule.onAllNodes(isRoot()).fetchSemanticsNodes().last()
            for (clickable in listOf(true, false)) for (matcher in matchers(text)) {
                val nodes = rule.onAllNodes(matcher)
                val index = nodes.fetchSemanticsNodes()
                    .indexOfFirst { (!clickable || SemanticsActions.OnClick in it.config) && onTop(it, top) }
                if (index >= 0) return nodes[index]
            }
            return null
        }
        if (find(text) == null) return null
        var match: SemanticsNodeInteraction? = null
        runCatching { rule.awaitUntil(2_000) { onTopMatch().also { match = it } != null } }
        return match ?: find(text)
    }

    /**
     * Whether a tap on [node]'s centre reaches it: it lies in the [top] root (a dialog's, when one shows), and the
     * last clickable node there drawn over that point (an open drawer's scrim or row) is [node], inside it or around it.
     */
    private fun onTop(node: SemanticsNode, top: SemanticsNode): Boolean {
        if (generateSequence(node) { it.parent }.last().layoutInfo !== top.layoutInfo) return false
        // A node scrolled out of its list's view lies on top when a row that the list shows does: `click` scrolls it in.
        if (node.boundsInRoot.isEmpty) {
            val list = generateSequence(node.parent) { it.parent }.firstOrNull { SemanticsActions.ScrollBy in it.config } ?: return false
            fun rows(n: SemanticsNode): Sequence<SemanticsNode> = n.children.asSequence().flatMap { sequenceOf(it) + rows(it) }
            return rows(list).any { !it.boundsInRoot.isEmpty && SemanticsActions.OnClick in it.config && onTop(it, top) }
        }
        val centre = node.boundsInRoot.center
        var hit: SemanticsNode? = null
        fun visit(n: SemanticsNode) {
            if (SemanticsActions.OnClick in n.config && centre in n.boundsInRoot) hit = n
            n.children.forEach(::visit)
        }
        visit(top)
        val over = hit ?: return true
        fun SemanticsNode.within(other: SemanticsNode) = generateSequence(this) { it.parent }.any { it.layoutInfo === other.layoutInfo }
        return over.within(node) || node.within(over)
    }

    /** [find], scrolled into view; a scrollable list not showing it yet is scrolled to it first. */
    private fun reveal(text: String): SemanticsNodeInteraction? {
        if (find(text) == null) {
            val lists = rule.onAllNodes(hasScrollAction())
            for (i in lists.fetchSemanticsNodes().indices) {
                if (runCatching { lists[i].performScrollToNode(hasText(text, substring = true)) }.isSuccess) break
            }
        }
        return find(text)?.intoView()
    }

    private fun SemanticsNodeInteraction.intoView() = apply {
        var parent = fetchSemanticsNode().parent
        while (parent != null && SemanticsActions.ScrollBy !in parent.config) parent = parent.parent
        if (parent != null) performScrollTo()
    }

    /** Replaces the text of the field whose label or placeholder shows [field]. */
    private fun type(field: String, text: String) {
        val label = hasText(field, substring = true)
        val node = listOf(
            rule.onAllNodes(hasSetTextAction() and label),
            rule.onAllNodes(hasSetTextAction() and hasAnyDescendant(label), useUnmergedTree = true)
        ).firstOrNull { it.fetchSemanticsNodes().isNotEmpty() }?.get(0)
        node?.intoView()?.performTextReplacement(text) ?: println("not found: $field")
    }

    /** The screen's text and controls: each root's merged semantics tree, indented. */
    private fun tree() {
        for (root in rule.onAllNodes(isRoot()).fetchSemanticsNodes()) print(root, 0)
    }

    private fun print(node: SemanticsNode, depth: Int) {
        if (!across(node)) return
        val line = line(node)
        if (line.isNotEmpty()) println("  ".repeat(depth) + line)
        node.children.forEach { print(it, if (line.isEmpty()) depth else depth + 1) }
    }

    /** Whether [node] lies at least partly across the screen's width: a closed drawer lies left of it. */
    private fun across(node: SemanticsNode): Boolean {
        val left = node.positionInRoot.x
        return left + node.size.width > 0f && left < node.layoutInfo.coordinates.findRootCoordinates().size.width
    }

    /** A node as the tree shows it: its marks ([button], [field], [disabled], a toggle's state), then its words. */
    private fun line(node: SemanticsNode): String {
        val c = node.config
        val field = SemanticsActions.SetText in c
        return listOfNotNull(
            "[field]".takeIf { field },
            "[button]".takeIf { !field && SemanticsActions.OnClick in c },
            "[disabled]".takeIf { SemanticsProperties.Disabled in c },
            c.getOrNull(SemanticsProperties.ToggleableState)?.let { "[$it]" },
            c.getOrNull(SemanticsProperties.ContentDescription)?.joinToString(" "),
            c.getOrNull(SemanticsProperties.Text)?.joinToString(" ") { it.text },
            c.getOrNull(SemanticsProperties.EditableText)?.let { "\"$it\"" }
        ).filter { it.isNotBlank() }.joinToString(" ")
    }

    /** The activity window drawn into [name].png. */
    private fun shot(name: String) {
        val file = File("$name.png")
        scenario.onActivity {
            val view = it.window.decorView
            val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            view.draw(Canvas(bitmap))
            file.outputStream().use { out -> bitmap.compress(Bitmap.CompressFormat.PNG, 100, out) }
        }
        println("saved ${file.absolutePath}")
    }

    /** A push message handed to the messaging service as the push host does; prints what it posts. */
    private fun push(data: Map<String, String>) {
        val manager = shadowOf(context.getSystemService(NotificationManager::class.java))
        val before = manager.allNotifications
        Robolectric.buildService(Samiksha360MessagingService::class.java).create().get()
            .onMessageReceived(RemoteMessage.Builder("briralor@push").setData(data).build())
        val notifications = manager.allNotifications - before.toSet()
        if (notifications.isEmpty()) println("no notification")
        for (posted in notifications) {
            val text = posted.extras.getCharSequence(Notification.EXTRA_TEXT)
            println("notification: ${posted.extras.getCharSequence(Notification.EXTRA_TITLE)} | $text")
        }
    }

    private companion object {
        const val USAGE = "commands: tree | click TEXT | type FIELD TEXT | back | scroll TEXT | wait TEXT | shot NAME" +
            " | open URI | push KEY=VALUE... | quit   (\"quotes\" keep words together)"
    }
}
