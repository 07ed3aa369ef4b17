package com.obletix.submission.event;

import io.reactivex.Observable;

public interface TransactionEventPublisher {
  /**
   * Unlike the Single calls nearby, this stream can emit many events.
   */
  Observable<TransactionEvent> getTransactionEvents();
}
