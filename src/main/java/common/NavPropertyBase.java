package common;

import o.TimingParams;

/** What every navigation property carries: the documents it is about, opt-out and skipping, its data source. */
public class NavPropertyBase extends TimingParams {
    public String documentId;
    public String analyticDocumentId;
    public String analyticDocumentType;
    public boolean doNotTrack = false;
    public boolean isIgnored = false;
    /** The data source behind the screen: its type, path and request URL. */
    public String dsType;
    public String asPath;
    public String requestUrl;
}
