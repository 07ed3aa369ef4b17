/*
 * Keeps the attached view between onTakeView and onDropView so subclasses can read it through
 * getView. Before a view is attached and after it is dropped, getView returns null. onHandleBack
 * returns false unless a subclass overrides it.
 */
package com.obletix.base.architecture.presenter;

import com.obletix.base.architecture.ScreenPresenter;

public abstract class AbstractScreenPresenter<T> implements ScreenPresenter<T> {

    private T view;

    protected final T getView() {
        return view;
    }

    @Override
    public boolean onHandleBack() {
        return false;
    }

    @Override
    public void onTakeView(T view) {
        this.view = view;
    }

    @Override
    public void onDropView() {
        this.view = null;
    }
}
