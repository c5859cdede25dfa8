package com.prirero.android.ui.inflaters.rowinfo;

/**
 * Extends RowInfo directly, so it inherits none of BaseRowInfo's fields or its toString.
 */
public class ConversationRowInfo extends RowInfo {
	private static final long serialVersionUID = -5615889567293919111L;
	public String title;
	public String preview;
	public String extra;
	public String text;
	public String badge;
	public String sortKey;
	public long timestamp;
	public boolean active;
	public String img;
	public String backgroundImage;
    public String placeHolder;
    public boolean flag;

    // A chat message row: its ids, who wrote it, what kind of row it is ("callstart" ...), its read
    // status, the texts shown and whether it is still being sent (sentAt in epoch seconds).
    public String messageId;
    public String conversationId;
    public String participantPid;
    public String senderPid;
    public String type;
    public String status;
    public String body;
    public String dateText;
    public String systemText;
    public String timeText;
    public boolean hasCall;
    public boolean isSending;
    public long sentAt;
}
