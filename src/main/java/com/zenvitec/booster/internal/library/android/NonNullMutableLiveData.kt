package com.zenvitec.booster.internal.library.android

import androidx.lifecycle.MutableLiveData

/**
 *  MutableLiveData that doesn't allow null for it's value.
 */
internal class NonNullMutableLiveData<T : Any>(defaultValue: T) : MutableLiveData<T>() {
    /**
     * Seeded at construction so the non-null assertion in getValue holds from the start.
     */
    init {
        value = defaultValue
    }

    override fun getValue(): T {
        return super.getValue()!!
    }
}
