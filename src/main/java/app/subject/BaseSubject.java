package app.subject;

import io.reactivex.rxjava3.core.Observable;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * Joins Observable and Consumer for subjects and adds no members of its own.
 */
public abstract class BaseSubject<T> extends Observable<T> implements Consumer<T> {

}
