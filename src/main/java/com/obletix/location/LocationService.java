package com.obletix.location;

import arrow.core.Either;

import kotlin.coroutines.Continuation;

/**
 * Location service definition
 */
public interface LocationService {

    /**
     * Completes through the continuation with a LocationError on the left or a Location on the
     * right.
     */
    Object getLastKnownLocation(Continuation<? super Either<? extends LocationError, Location>> cont);

    /**
     * Gets the current location data
     *
     * @return either containing location
     */
    Object getCurrentLocation(Continuation<? super Either<? extends LocationError, Location>> cont);
}
