/*
 * View contract: onCreate receives data of type T, and onDestroy releases the view.
 */
package com.obletix.base.architecture;

public interface PresenterView<T> {

    void onCreate(T data);

    void onDestroy();
}
