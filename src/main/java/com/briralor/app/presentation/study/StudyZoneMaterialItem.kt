/*
 * Renders the material at a given index as a MaterialCard and reports clicks by passing that
 * material's id to onMaterialClick. The item scope argument is unused.
 */
package com.briralor.app.presentation.study

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.briralor.app.data.model.StudyMaterial

class StudyZoneMaterialItem(private val items: List<StudyMaterial>, private val onMaterialClick: (Int) -> Unit) {
    @Composable
    operator fun invoke(
        item: LazyItemScope,
        index: Int
    ) {
        // Indexing items directly throws if the index is out of range.
        val material = items[index]

        MaterialCard(
            material = material,
            onClick = { onMaterialClick(material.id) }
        )
    }
}
