package common;

import o.TimingParams;

/** What every navigation property carries: the documents it is about, opt-out and skipping. */
public class NavPropertyBase extends TimingParams {
    public String documentId;
    public String analyticDocumentId;
    public String analyticDocumentType;
    public boolean doNotTrack = false;
    public boolean isIgnored = false;
}
