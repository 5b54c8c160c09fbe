/*
 * Lists four result tabs in declaration order, each with a string resource id for its title.
 */
package com.briralor.app.presentation.test

import com.briralor.app.R

enum class ResultTab(val titleRes: Int) {
    SCORE(R.string.tab_score),
    AI_PREDICTOR(R.string.tab_ai_predictor),
    LEADERBOARD(R.string.tab_leaderboard),
    SOLUTIONS(R.string.tab_solutions)
}
