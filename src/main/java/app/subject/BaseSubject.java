package app.subject;

import ed.k_2;

import gd.f_2;

/**
 * Joins k_2 and f_2 for subjects and adds no members of its own.
 */
public abstract class BaseSubject<T> extends k_2<T> implements f_2<T> {

}
