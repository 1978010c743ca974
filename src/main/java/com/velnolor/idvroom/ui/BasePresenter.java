/*
 * MVP base: attachView sets the view, and disposables holds subscriptions until detachView.
 */
package com.velnolor.idvroom.ui;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Base of the presenters: holds the attached view and the subscriptions that detachView disposes.
 */
public abstract class BasePresenter<T extends MvpView> {

    protected T view;

    protected final CompositeDisposable disposables = new CompositeDisposable();

    public void attachView(T mvpView) {
        view = mvpView;
    }

    public void detachView() {
        // clear() disposes the current subscriptions but keeps the container usable for a
        // re-attached view; dispose() would cancel every later addition immediately.
        disposables.clear();
        view = null;
    }
}
