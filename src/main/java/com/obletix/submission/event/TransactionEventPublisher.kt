/*
 * Exposes one stream of TransactionEvent that subscribers can observe.
 */
package com.obletix.submission.event

import io.reactivex.Observable

interface TransactionEventPublisher {
  val transactionEvents: Observable<TransactionEvent>
}
