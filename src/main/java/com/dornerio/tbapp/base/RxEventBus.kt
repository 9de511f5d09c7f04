/*
 * Passes messages between parts of the app by topic name. Publish and subscribe both fetch or
 * lazily create one PublishSubject per topic. Each subscription's disposable is grouped under the
 * lifecycle object the caller passes in. unsubscribe disposes that whole group at once.
 */
package com.dornerio.tbapp.base

import io.reactivex.functions.Consumer as Consumer2
import io.reactivex.subjects.PublishSubject
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

object RxEventBus {

    /**
     * Entries are never removed, so a topic keeps its subject after all of its subscribers are
     * gone.
     */
    private val subjects = hashMapOf<String?, PublishSubject<Any>>()

    /**
     * Keyed by the owner object's equals and hashCode.
     */
    private val disposables = hashMapOf<Any, CompositeDisposable>()

    private fun disposablesFor(lifecycle: Any) = when (disposables.containsKey(lifecycle)) {
        true -> disposables[lifecycle]!!
        false -> {
            val composite = CompositeDisposable()
            disposables[lifecycle] = composite
            composite
        }
    }

    private fun subjectFor(subject: String):PublishSubject<Any> {


        return when(subjects.containsKey(subject)) {
            true -> subjects[subject]
            false -> {
                val s = PublishSubject.create<Any>()
                // the returned observable is not kept; subscribers attach to the subject itself
                s.observeOn(AndroidSchedulers.mainThread())
                subjects[subject] = s
                s
            }
        }!!
    }


    fun publish(subject: String, message: Any) {

        // A PublishSubject does not replay, so a message published before anyone subscribes is
        // lost.
        subjectFor(subject).onNext(message)
    }

    fun subscribe(subject: String, lifecycle: Any, action: Consumer2<Any>) {
        // The action runs synchronously on whichever thread calls publish.
        val disposable = subjectFor(subject).subscribe(action)
        disposablesFor(lifecycle).add(disposable)
    }


    /**
     * A disposed CompositeDisposable disposes anything added to it later. Removing the entry lets
     * a later subscribe with the same owner get a fresh composite.
     */
    fun unsubscribe(lifecycle: Any) {
        disposables[lifecycle]?.dispose()
        disposables.remove(lifecycle)
    }

}
