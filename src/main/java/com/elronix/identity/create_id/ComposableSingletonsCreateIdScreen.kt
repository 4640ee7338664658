/*
 * Creates eleven composable lambda instances once, as the object initializes its fields in
 * declaration order, and hands each out through an internal getter so callers get the same
 * function objects on every composition. Every instance has its own fixed integer key and is built
 * with tracked = false. Blocks with no receiver are cast straight to Function2, while blocks with
 * a receiver or an extra parameter go through typed().
 */
package com.elronix.identity.create_id

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

// Shared, non-tracked composable lambda instances used by the create-ID screen.
@Suppress("ktlint:standard:backing-property-naming", "UNCHECKED_CAST")
public object ComposableSingletonsCreateIdScreen {
    /**
     * T is inferred from the field the result is assigned to. Since T is erased, this cast checks
     * nothing here, and the unchecked warning is suppressed on the object.
     */
    private fun <T> ComposableLambda.typed(): T = this as T

    /**
     * Function2 here is the bare composable shape, a Composer plus an Int, so the plain cast
     * passes the arity check.
     */
    private val title: Function2<Composer, Int, Unit> =
        composableLambdaInstance(
            key = -1869878290,
            tracked = false,
            block = ComposableSingletonsCreateIdScreen1,
        ) as Function2<Composer, Int, Unit>

    /**
     * A cast to a function type checks its arity, and a ComposableLambda reports 2, so blocks with
     * a receiver or a parameter (a leading RowScope here) are stored through typed().
     */
    private val createIdText: Function3<RowScope, Composer, Int, Unit> =
        composableLambdaInstance(
            key = 838285732,
            tracked = false,
            block = ComposableSingletonsCreateIdScreen4,
        ).typed()

    /**
     * Four parameters: an AnimatedContentScope receiver and a String, matching an AnimatedContent
     * content block whose target state is a String, then the Composer and Int.
     */
    private val errorText: Function4<AnimatedContentScope, String, Composer, Int, Unit> =
        composableLambdaInstance(
            key = 497905987,
            tracked = false,
            block = ComposableSingletonsCreateIdScreen5,
        ).typed()

    /**
     * The keys are all distinct across the fields, so a new field needs a key of its own.
     */
    private val nameLabel: Function2<Composer, Int, Unit> =
        composableLambdaInstance(
            key = 971636971,
            tracked = false,
            block = ComposableSingletonsCreateIdScreen6,
        ) as Function2<Composer, Int, Unit>

    private val emailLabel: Function2<Composer, Int, Unit> =
        composableLambdaInstance(
            key = -448314875,
            tracked = false,
            block = ComposableSingletonsCreateIdScreen7,
        ) as Function2<Composer, Int, Unit>

    private val dateOfBirthLabel: Function2<Composer, Int, Unit> =
        composableLambdaInstance(
            key = -1126734653,
            tracked = false,
            block = ComposableSingletonsCreateIdScreen8,
        ) as Function2<Composer, Int, Unit>

    private val dateOfBirthPlaceholder: Function2<Composer, Int, Unit> =
        composableLambdaInstance(
            key = 1841822899,
            tracked = false,
            block = ComposableSingletonsCreateIdScreen9,
        ) as Function2<Composer, Int, Unit>

    private val emailPlaceholder: Function2<Composer, Int, Unit> =
        composableLambdaInstance(
            key = -739844111,
            tracked = false,
            block = ComposableSingletonsCreateIdScreen10,
        ) as Function2<Composer, Int, Unit>

    /**
     * Like createIdText, this block takes a RowScope receiver, so it fits a Row-scoped content
     * slot.
     */
    private val backText: Function3<RowScope, Composer, Int, Unit> =
        composableLambdaInstance(
            key = 1679248209,
            tracked = false,
            block = ComposableSingletonsCreateIdScreen11,
        ).typed()

    /**
     * Block numbers do not follow the field order (progress uses block 2), so pair each field with
     * its block by name, not by position.
     */
    private val progress: Function3<RowScope, Composer, Int, Unit> =
        composableLambdaInstance(
            key = -1940558961,
            tracked = false,
            block = ComposableSingletonsCreateIdScreen2,
        ).typed()

    /**
     * Unlike the three RowScope fields, subtitle takes no receiver, so the plain cast is enough.
     */
    private val subtitle: Function2<Composer, Int, Unit> =
        composableLambdaInstance(
            key = -160395399,
            tracked = false,
            block = ComposableSingletonsCreateIdScreen3,
        ) as Function2<Composer, Int, Unit>

    /**
     * Each getter returns the stored field, so repeated calls give the identical instance rather
     * than a new lambda.
     */
    internal fun getTitle(): Function2<Composer, Int, Unit> = title

    internal fun getCreateIdText(): Function3<RowScope, Composer, Int, Unit> = createIdText

    internal fun getErrorText(): Function4<AnimatedContentScope, String, Composer, Int, Unit> = errorText

    internal fun getNameLabel(): Function2<Composer, Int, Unit> = nameLabel

    internal fun getEmailLabel(): Function2<Composer, Int, Unit> = emailLabel

    internal fun getDateOfBirthLabel(): Function2<Composer, Int, Unit> = dateOfBirthLabel

    internal fun getDateOfBirthPlaceholder(): Function2<Composer, Int, Unit> = dateOfBirthPlaceholder

    internal fun getEmailPlaceholder(): Function2<Composer, Int, Unit> = emailPlaceholder

    internal fun getBackText(): Function3<RowScope, Composer, Int, Unit> = backText

    internal fun getProgress(): Function3<RowScope, Composer, Int, Unit> = progress

    internal fun getSubtitle(): Function2<Composer, Int, Unit> = subtitle
}
