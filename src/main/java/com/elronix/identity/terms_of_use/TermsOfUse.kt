/*
 * Shows a back button above a WebView that loads the given URL and takes the remaining height.
 */
package com.elronix.identity.terms_of_use

import android.webkit.WebView
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.viewinterop.AndroidView
import com.elronix.R

/**
 * The terms of use at [url], in a WebView.
 */
@Composable
internal fun TermsOfUse(modifier: Modifier, url: String, onBack: () -> Unit) {
    Column(modifier.fillMaxSize()) {
        TextButton(onBack) { Text(stringResource(R.string.back)) }
        // The factory runs only when the view is created, so a later change of url does not reload
        // the page.
        AndroidView({ WebView(it).apply { loadUrl(url) } }, Modifier.fillMaxWidth().weight(1f))
    }
}
