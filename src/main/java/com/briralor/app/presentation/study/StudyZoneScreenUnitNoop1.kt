package com.briralor.app.presentation.study

/**
 * A no-argument callback that does nothing when called.
 */
object StudyZoneScreenUnitNoop1 : () -> Unit {
    override fun invoke() {

    }
}
