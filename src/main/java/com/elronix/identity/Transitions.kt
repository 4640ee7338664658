/*
 * Defines the four horizontal slides that every identity destination shares. Each lambda maps the
 * full width to a start or end offset: on a 1080 px wide container, enter starts at +1080 and exit
 * ends at -1080.
 */
package com.elronix.identity

import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally

// A pushed screen comes in from the end and covers the current one; a pop reverses both moves.
internal val enterTransition = slideInHorizontally { it }
internal val exitTransition = slideOutHorizontally { -it }
internal val popEnterTransition = slideInHorizontally { -it }
internal val popExitTransition = slideOutHorizontally { it }
