package com.briralor.app.presentation.study

/**
 * A no-op callback object, separate from StudyZoneScreenUnitNoop1.
 */
object StudyZoneScreenUnitNoop2 : () -> Unit {
    override fun invoke() {

    }
}
