package com.obletix.api.feature;

import arrow.core.Either;

import com.obletix.api.ApiError;
import com.obletix.feed.FeedCard;
import com.obletix.location.Location;

import java.util.List;

import kotlin.coroutines.Continuation;

/**
 * Cards are fetched for a location. Hiding a card takes its id and yields a Boolean.
 */
public interface FeedApi {
    Object getCardList(Location location, Continuation<? super Either<? extends ApiError, ? extends List<? extends FeedCard>>> continuation);

    Object hideCard(String id, Continuation<? super Either<? extends ApiError, Boolean>> continuation);
}
