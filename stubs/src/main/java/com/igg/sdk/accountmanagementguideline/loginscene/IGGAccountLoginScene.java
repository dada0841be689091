// Stand-in for the IGG SDK (the maker's sign-in, billing and config SDK, not served): see README.
package com.igg.sdk.accountmanagementguideline.loginscene;

public class IGGAccountLoginScene {
    private final IGGGuestLoginScene guestLoginScene = new IGGGuestLoginScene();
    private final IGGPassportLoginScene passportLoginScene = new IGGPassportLoginScene();

    public IGGGuestLoginScene getGuestLoginScene() {
        return guestLoginScene;
    }

    public IGGPassportLoginScene getIGGPassportLoginScene() {
        return passportLoginScene;
    }
}
