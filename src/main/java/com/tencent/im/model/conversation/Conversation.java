package com.tencent.im.model.conversation;

/**
 * A conversation in the list, known by the identify of its peer or group.
 */
public abstract class Conversation {
    protected String identify;

    public String getIdentify() {
        return identify;
    }
}
