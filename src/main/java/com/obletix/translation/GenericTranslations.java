package com.obletix.translation;

public interface GenericTranslations {
    /**
     * A single generic network error text, with no detail about the cause.
     */
    String getGeneralNetworkError();
}
