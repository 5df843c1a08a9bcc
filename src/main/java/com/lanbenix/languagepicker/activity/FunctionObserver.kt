/*
 * Wraps a lambda as a LiveData Observer whose equality follows that lambda.
 */
package com.lanbenix.languagepicker.activity

import androidx.lifecycle.Observer

class FunctionObserver<T>(private val function: (T) -> Unit) : Observer<T> {

    override fun onChanged(value: T) {
        function.invoke(value)
    }

    /**
     * Two wrappers around the same lambda compare equal.
     */
    override fun equals(other: Any?): Boolean {
        return other is FunctionObserver<*> && function == other.function
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }
}
