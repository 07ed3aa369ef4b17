/*
 * Status of a task: running, timed out, failed or completed.
 */
package com.obletix.splash.data;

public enum TaskState {
    Running,
    Timeout,
    Error,
    Complete
}
