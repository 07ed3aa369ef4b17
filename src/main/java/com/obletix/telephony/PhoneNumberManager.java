/*
 * Declares phone-number services: finding the SIM card's country, listing the selectable
 * countries, and checking a number against a chosen country.
 */
package com.obletix.telephony;

import java.util.List;

public interface PhoneNumberManager {
    PhoneCountry getGetSimCardPhoneCountry();
    List<PhoneCountry> getPhoneCountryList();
    PhoneValidationResult isValid(PhoneCountry phoneCountry, String phoneNumber);
}
