/*
 * A key function that uses each material's id as its list key.
 */
package com.briralor.app.presentation.study

import com.briralor.app.data.model.StudyMaterial

object StudyZoneMaterialIdKey : (StudyMaterial) -> Any {
    override fun invoke(it: StudyMaterial): Any {
        return it.id
    }
}
