/*
 * Starts syncing a submission by id, or one media item within a submission.
 */
package com.obletix.sync;

public interface SubmissionSyncService {

    void submission(long id);

    void media(long id, long submission);

}
