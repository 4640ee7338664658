/*
 * Sealed singleton connectivity states, letting when-expressions over them be checked
 * exhaustively.
 */
package com.elronix.core.shared

public sealed class ConnectionState {
    public data object Available : ConnectionState()
    public data object Unavailable : ConnectionState()
}
