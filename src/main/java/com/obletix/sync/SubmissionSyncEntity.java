package com.obletix.sync;

public interface SubmissionSyncEntity extends SyncEntity {
    final class DefaultImpls {
        /**
         * Forwards to SyncEntity's isSynced and adds no logic of its own.
         */
        public static boolean isSynced(SubmissionSyncEntity entity) {
            return SyncEntity.DefaultImpls.isSynced(entity);
        }
    }
}
