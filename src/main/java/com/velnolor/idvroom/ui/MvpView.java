package com.velnolor.idvroom.ui;

/**
 * Base interface of the views that a {@link BasePresenter} drives.
 */
public interface MvpView {
}
