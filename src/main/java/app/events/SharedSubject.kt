/*
 * Acts as a simple event bus: emit pushes values to the current subscribers of asObservable, and
 * getInstance returns one shared untyped instance.
 */
package app.events

import io.reactivex.rxjava3.core.Observable as m_2
import io.reactivex.rxjava3.subjects.PublishSubject as b_2

class SharedSubject<T : Any> {

    /**
     * As a publish subject, it gives subscribers only values emitted after they subscribe.
     */
    private val subject: b_2<T> = b_2.create()

    fun asObservable(): m_2<T> = subject

    fun emit(value: T) {
        subject.onNext(value)
    }

    companion object {

        private val instance = SharedSubject<Any>()

        @JvmStatic
        fun getInstance(): SharedSubject<Any> {
            return instance
        }

    }

}
