/*
 * Draws the search input tied to the screen state. The text shown is read from uiState, and every
 * edit is passed to viewModel.onQueryChange, so the field only changes once the view model updates
 * that state. A clear button appears only while the query is non-empty. Container and border
 * colors are all transparent, so the field draws no fill or outline of its own.
 */
package com.briralor.app.presentation.search

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

internal class SearchTextField(
    private val uiState: State<SearchUiState>,
    private val viewModel: SearchViewModel
) {
    @Composable
    operator fun invoke() { 
        // Reading uiState.value inside composition makes this field recompose whenever the state
        // changes.
        OutlinedTextField(
            value = uiState.value.query,
            onValueChange = { viewModel.onQueryChange(it) },
            modifier = Modifier.fillMaxWidth(),
            placeholder = { Text("Search tests, pdfs, series...") },
            leadingIcon = { Icon(imageVector = Icons.Default.Search, contentDescription = "Search") },
            trailingIcon = {
                if (uiState.value.query.isNotEmpty()) {
                    // Clearing sends an empty string through the same onQueryChange path as
                    // typing.
                    IconButton(onClick = { viewModel.onQueryChange("") }) {
                        Icon(imageVector = Icons.Default.Close, contentDescription = "Clear")
                    }
                }
            },
            singleLine = true,
            colors = OutlinedTextFieldDefaults.colors(
                focusedContainerColor = Color.Transparent,
                unfocusedContainerColor = Color.Transparent,
                focusedBorderColor = Color.Transparent,
                unfocusedBorderColor = Color.Transparent
            )
        )
    }
}
