/*
 * Renders the result card for one quiz question chosen by index, pairing the question with the
 * stored answer at the same index and tinting the card by whether that answer matches the
 * question's correct value.
 */
package com.briralor.app.presentation.pdf

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.briralor.app.data.model.QuizQuestion

internal class QuizResultItem(
    private val questions: List<QuizQuestion>,
    private val answers: Map<Int, String?>
) {
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int
    ) {
        val question = questions[index]
        val answer = answers[index]
        val answerLetter = extractLetter(answer)
        // A missing answer or a null extracted letter counts as incorrect; otherwise the
        // comparison ignores case, so "b" matches "B".
        val isCorrect = answerLetter != null && answerLetter.equals(question.correct, ignoreCase = true)
        Card(
            shape = RoundedCornerShape(12.dp),
            colors = CardDefaults.cardColors(
                containerColor = if (isCorrect) {
                    Color(0xFFD1FAE5)
                } else {
                    Color(0xFFFEE2E2)
                }
            )
        ) {
            QuizAnswerContent(index, question, isCorrect, answer)
        }
    }
}
