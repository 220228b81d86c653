/*
 * A plain data holder with public mutable fields describing one selectable application: identity,
 * splash and onboarding switches, logo flags and sign-in and payment settings. The presenter reads
 * applicationId to build its preference keys and cache lookups; toString prints every field for
 * logging.
 */
package com.ixravel.country;

public class SupportedCountry {
    /**
     * Dots in this id are replaced with underscores when the presenter builds preference keys,
     * e.g. "a.b" becomes "a_b".
     */
    public String applicationId;
    public String applicationName;
    public String applicationKey;
    public String applicationConcept;
    public String splashColor;
    public boolean splashLogo;

    public boolean splashBackground;
    public boolean splashVideo;
    public boolean onboardingEnabled;

    public String soloAppType;

    public boolean soloLogo;
    public boolean foodicsLogo;

    public boolean subscriptionEnabled;

    public String tapTest;
    public String tapLive;

    public String imageUrl;
    public String splashImage;

    public String googleSignInClient;

    /**
     * String fields are wrapped in single quotes and booleans are not; a null string prints as
     * 'null'.
     */
    @Override
    public String toString() {
        return "SupportedCountry{" +
                "applicationId='" + applicationId + '\'' +
                ", applicationName='" + applicationName + '\'' +
                ", applicationKey='" + applicationKey + '\'' +
                ", applicationConcept='" + applicationConcept + '\'' +
                ", splashColor='" + splashColor + '\'' +
                ", splashLogo=" + splashLogo +
                ", splashBackground=" + splashBackground +
                ", splashVideo=" + splashVideo +
                ", onboardingEnabled=" + onboardingEnabled +
                ", soloAppType='" + soloAppType + '\'' +
                ", soloLogo=" + soloLogo +
                ", foodicsLogo=" + foodicsLogo +
                ", subscriptionEnabled=" + subscriptionEnabled +
                ", tapTest='" + tapTest + '\'' +
                ", tapLive='" + tapLive + '\'' +
                ", imageUrl='" + imageUrl + '\'' +
                ", splashImage='" + splashImage + '\'' +
                ", googleSignInClient='" + googleSignInClient + '\'' +
                '}';
    }
}
