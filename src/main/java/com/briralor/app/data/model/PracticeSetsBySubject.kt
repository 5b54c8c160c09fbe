/*
 * Groups practice sets into two lists, one for mathematics and one for reasoning.
 */
package com.briralor.app.data.model

data class PracticeSetsBySubject(
    val mathematics: List<PracticeSet>,
    val reasoning: List<PracticeSet>
)
