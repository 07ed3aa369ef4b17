package com.obletix.gdpr.intro;

import com.obletix.base.architecture.PresenterView;

import io.reactivex.Observable;

import kotlin.Unit;

/**
 * General Data Protection Regulation (GDPR) consent intro screen view
 */
public interface GDPRConsentIntroScreen$View extends PresenterView<GDPRConsentIntroScreen$Presenter> {
    /**
     * Emits a Unit on each submit click; the event carries no data.
     */
    Observable<Unit> onSubmitClicked();
}
