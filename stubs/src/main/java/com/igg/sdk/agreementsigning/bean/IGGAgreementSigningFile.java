// Stand-in for the IGG SDK (the maker's sign-in, billing and config SDK, not served): see README.
package com.igg.sdk.agreementsigning.bean;

import java.util.List;

/** Agreements waiting for the signed-in account's signature, with the texts to show them. */
public class IGGAgreementSigningFile {
    private final String title;
    private final String caption;
    private final String action;
    private final List<IGGAgreement> agreements;

    IGGAgreementSigningFile(String title, String caption, String action, List<IGGAgreement> agreements) {
        this.title = title;
        this.caption = caption;
        this.action = action;
        this.agreements = agreements;
    }

    public List<IGGAgreement> getAgreements() {
        return agreements;
    }

    public String getLocalizedTitle() {
        return title;
    }

    public String getLocalizedCaption() {
        return caption;
    }

    public String getLocalizedAction() {
        return action;
    }
}
