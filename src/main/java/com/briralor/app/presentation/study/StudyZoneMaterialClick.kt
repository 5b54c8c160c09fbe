/*
 * A click callback bound to one material that forwards its id to onMaterialClick.
 */
package com.briralor.app.presentation.study

import com.briralor.app.data.model.StudyMaterial

class StudyZoneMaterialClick(private val onMaterialClick: (Int) -> Unit, private val material: StudyMaterial) : () -> Unit {
    override fun invoke() {
        onMaterialClick(material.id)
    }
}
