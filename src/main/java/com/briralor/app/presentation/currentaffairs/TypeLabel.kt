/*
 * Draws a type name as small bold uppercase text in the given color, padded 8dp sideways and 2dp
 * vertically; uppercase() is locale-invariant, so a name uppercases the same under any device
 * language.
 */
package com.briralor.app.presentation.currentaffairs

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun TypeLabel(typeName: String,typeColor: Color) {
    Text(
        text = typeName.uppercase(),
        color = typeColor,
        fontSize = 10.sp,
        fontWeight = FontWeight.Bold,
        modifier = Modifier.padding(horizontal = 8.dp, vertical = 2.dp)
    )
}
