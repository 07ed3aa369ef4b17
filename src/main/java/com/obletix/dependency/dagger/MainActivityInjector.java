/*
 * Declares one method that fills the injectable members of a MainActivity the caller passes in.
 */
package com.obletix.dependency.dagger;

import com.obletix.MainActivity;

public interface MainActivityInjector {

    void inject(MainActivity activity);
}
