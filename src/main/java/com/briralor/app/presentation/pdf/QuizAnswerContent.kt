/*
 * Draws one graded quiz question, with the reader's answer coloured by correctness and, when it is
 * wrong, the right option. extractLetter accepts a single letter after optional whitespace,
 * followed by ')', '.', ':' or the end of the text. So "B) Delhi" gives B, " c:" gives c, and
 * "Apple" gives null.
 */
package com.briralor.app.presentation.pdf

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.briralor.app.R
import com.briralor.app.data.model.QuizQuestion

/** The option letter an answer starts with, as in "B) Delhi" or "b."; null for none. */
internal fun extractLetter(answer: String?): String? =
    answer?.let { Regex("^\\s*([A-Za-z])(?:[).:]|$)").find(it)?.groupValues?.get(1) }

/** One checked question: the question, the reader's answer, the right option and its explanation. */
@Composable
internal fun QuizAnswerContent(index: Int, question: QuizQuestion, isCorrect: Boolean, answer: String?) {
    Column(Modifier.padding(12.dp)) {
        Text("${index + 1}. ${question.question}", fontWeight = FontWeight.SemiBold, color = Color(0xFF111827))
        Text(
            "${stringResource(R.string.your_answer)}: ${answer ?: stringResource(R.string.unanswered)}",
            color = if (isCorrect) Color(0xFF047857) else Color(0xFFB91C1C), fontSize = 14.sp
        )
        if (!isCorrect) {
            // Finds the option whose leading letter matches question.correct, ignoring case, so a
            // correct value of "b" picks "B) Delhi"; with no match, the raw correct value is shown
            // instead.
            val right = question.options.firstOrNull { extractLetter(it).equals(question.correct, ignoreCase = true) }
            Text("${stringResource(R.string.correct_answer)}: ${right ?: question.correct}", color = Color(0xFF047857), fontSize = 14.sp)
        }
        // A null explanation adds nothing.
        question.explanation?.let { Text(it, color = Color(0xFF4B5563), fontSize = 13.sp) }
    }
}
