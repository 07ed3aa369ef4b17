/*
 * Declares the presenter contract for the license details screen: it exposes the license entry as
 * a Single and takes back-navigation clicks.
 */
package com.obletix.license.details;

import com.obletix.base.architecture.ScreenPresenter;
import com.obletix.legal.LicenseDetails;

import io.reactivex.Single;

/**
 * License details screen presenter
 */
public interface LicenseDetailsScreen$Presenter extends ScreenPresenter<Object> {
    Single<LicenseDetails> getLibrary();

    void onNavigateBackClick();
}
