package com.obletix.gdpr.intro;

/**
 * General Data Protection Regulation (GDPR) consent intro screen model
 */
public final class GDPRConsentIntroScreenModel implements GDPRConsentIntroScreen.Model {
}
