/*
 * Writes a model of type T into a Bundle; extract reads a T from one.
 */
package com.obletix.navigation.conductor.mobius;

import android.os.Bundle;

public interface ModelBundler<T> {

    void bundle(Bundle out, T model);

    T extract(Bundle from);

}
