/*
 * Turns a list index into a list key by applying key to items[index]. An out-of-range index
 * throws.
 */
package com.briralor.app.presentation.study

import com.briralor.app.data.model.StudyMaterial

class StudyZoneItemsKey(private val key: (StudyMaterial) -> Any, private val items: List<StudyMaterial>) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key(items[index])
    }
}
