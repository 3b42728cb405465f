package app.events

import p10.b_2
import u00.m_2

class SharedSubject<T> {

    private val subject: b_2<T> = b_2.y0()

    fun asObservable(): m_2<T> = subject

    fun emit(value: T) {
        subject.c(value)
    }

    companion object {

        /**
         * One process-wide instance typed Any, so subscribers must cast emitted values.
         */
        private val instance = SharedSubject<Any>()

        @JvmStatic
        fun getInstance(): SharedSubject<Any> {
            return instance
        }

    }

}
