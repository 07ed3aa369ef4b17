package com.obletix.maintenance;

/**
 * Representation of a task result
 */
public enum TaskResult {
    COMPLETED,
    /**
     * SKIPPED is a success-side outcome, kept apart from a TaskError.
     */
    SKIPPED
}
