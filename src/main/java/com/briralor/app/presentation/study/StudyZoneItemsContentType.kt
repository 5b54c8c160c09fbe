/*
 * Turns a list index into a content type by applying contentType to items[index]. An out-of-range
 * index throws.
 */
package com.briralor.app.presentation.study

import com.briralor.app.data.model.StudyMaterial

class StudyZoneItemsContentType(private val contentType: (StudyMaterial) -> Any?, private val items: List<StudyMaterial>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return contentType(items[index])
    }
}
