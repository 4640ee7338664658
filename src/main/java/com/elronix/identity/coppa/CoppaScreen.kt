/*
 * Lays out a full-size column holding the logo, a title, a body text and one back button, spaced
 * 16 dp apart. The screen keeps no state of its own and only calls onBack.
 */
package com.elronix.identity.coppa

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.elronix.R
import com.elronix.core.view.ElronixLogo

/**
 * Why an ID needs an age of 13 or more.
 */
@Composable
internal fun CoppaScreen(modifier: Modifier, onBack: () -> Unit) {
    // The caller's modifier comes first, so any insets it adds, such as system bar padding, sit
    // outside the 24 dp padding.
    Column(modifier.fillMaxSize().padding(24.dp), verticalArrangement = Arrangement.spacedBy(16.dp)) {
        ElronixLogo(Modifier.size(72.dp))
        Text(stringResource(R.string.coppa_title), style = MaterialTheme.typography.headlineSmall)
        Text(stringResource(R.string.coppa_text))
        Button(onBack) { Text(stringResource(R.string.back)) }
    }
}
