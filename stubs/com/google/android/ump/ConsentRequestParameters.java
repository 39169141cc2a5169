/*
 * Stand-in for Google's User Messaging Platform, which no registry here serves (README,
 * "Stand-ins"). Consent updates succeed, consent is not required and no form is available.
 */
package com.google.android.ump;

public class ConsentRequestParameters {

    public static class Builder {
        public ConsentRequestParameters build() {
            return new ConsentRequestParameters();
        }
    }
}
