/*
 * Presenter contract: attach a view with onTakeView, detach it with onDropView, and answer back
 * presses through onHandleBack.
 */
package com.obletix.base.architecture;

public interface ScreenPresenter<T> {

    boolean onHandleBack();

    void onTakeView(T view);

    void onDropView();
}
