/*
 * The two states of the soft keyboard; CreateIdScreen shows its title and subtitle only while it
 * is CLOSED.
 */
package com.elronix.identity

enum class Keyboard { OPENED, CLOSED }
