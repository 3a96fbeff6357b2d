/*
 * Adapts RxJava's Observer to two callbacks: each emitted item goes to result, and a failure goes
 * to error as text.
 */
package com.ralterio.camera.network.observer;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

/** Observes one server call: result gets the reply, error the failure's text. */
public abstract class BaseRapObserver<T> implements Observer<T> {

    public abstract void result(T response);

    public abstract void error(String response);

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
        result(t);
    }

    @Override
    public void onError(Throwable e) {
        // Some throwables carry no message; toString then gives at least the class name, so error
        // never receives null.
        error(e.getMessage() != null ? e.getMessage() : e.toString());
    }

    @Override
    public void onComplete() {
    }
}
