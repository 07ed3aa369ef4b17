package com.obletix.gdpr.details;

/**
 * General Data Protection Regulation (GDPR) consent details screen model
 */
public final class GDPRConsentDetailsScreenModel implements GDPRConsentDetailsScreen.Model {
}
