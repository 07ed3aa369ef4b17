package com.obletix.gdpr.intro;

import com.obletix.base.architecture.ScreenPresenter;

/**
 * General Data Protection Regulation (GDPR) consent intro screen presenter
 */
public interface GDPRConsentIntroScreen$Presenter extends ScreenPresenter<GDPRConsentIntroScreen$View> {
}
