/*
 * Enum with two constants, LOCAL and MANAGED, carrying no data or behaviour.
 */
package com.elronix.core.shared

public enum class CustodyModel { LOCAL, MANAGED }
