/*
 * Shows a full-size overlay with an indeterminate spinner and a localized message centred on it.
 * The transparent box uses an empty `clickable` and `focusable`, so taps and focus land on the
 * overlay and not on content drawn beneath it. Layout is a `Box` that fills its parent, holding a
 * `Column` centred inside it.
 */
package com.peldalio.sdk.android.widgets

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.peldalio.shared.localization.LocalizationManager

@Composable
fun LoadingView() {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Transparent)
            .clickable {}
            .focusable()
    ) {
        // The column wraps its content, so `Arrangement.Top` keeps the spinner and text together
        // as one centred block.
        Column(
            modifier = Modifier.align(Alignment.Center),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // No progress value is passed, so the indicator spins indeterminately.
            CircularProgressIndicator(
                modifier = Modifier.size(64.dp),
                color = Color(0xFFFBD1A2),
                strokeWidth = 8.dp
            )

            Spacer(modifier = Modifier.height(16.dp))

            // The text colour is fixed to black and does not follow the theme, and the text comes
            // from the shared localization strings.
            Text(
                text = LocalizationManager.strings.swapping_time_environment_client,
                color = Color.Black,
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium
            )
        }
    }
}
