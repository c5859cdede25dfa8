package common;

import o.EventType;

/** What every login property carries: the method used and which attempt it was. */
public class LoginPropertyBase extends EventType {
    public String method;
    public Integer attempt;
}
