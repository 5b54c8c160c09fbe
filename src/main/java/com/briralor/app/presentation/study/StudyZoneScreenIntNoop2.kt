package com.briralor.app.presentation.study

/**
 * A second Int callback that ignores its value, separate from StudyZoneScreenIntNoop1.
 */
object StudyZoneScreenIntNoop2 : (Int) -> Unit {
    override fun invoke(value: Int) {

    }
}
