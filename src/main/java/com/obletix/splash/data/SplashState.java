/*
 * Names the splash screen's stages, including one for maintenance tasks.
 */
package com.obletix.splash.data;

public enum  SplashState {
    Init,
    MaintenanceTasks,
    Complete
}
