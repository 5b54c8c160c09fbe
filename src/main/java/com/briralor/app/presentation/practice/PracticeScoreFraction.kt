/*
 * Turns a percent progress into a fraction; 50 gives 0.5.
 */
package com.briralor.app.presentation.practice

internal class PracticeScoreFraction(
    private val progress: Float,
) : Function0<Float> {
    override fun invoke(): Float = progress / 100f
}
