// Stand-in for the IGG SDK (the maker's sign-in, billing and config SDK, not served): see README.
package com.igg.sdk.accountmanagementguideline.bindscene;

public class IGGAccountBindScene {
    private final IGGPassportBindingScene passportBindingScene = new IGGPassportBindingScene();

    public IGGPassportBindingScene getIGGPassportBindingScene() {
        return passportBindingScene;
    }
}
