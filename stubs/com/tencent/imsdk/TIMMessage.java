// Plain stand-in for the Tencent IM SDK (3.x API): a message; the service delivers none and sends none.
package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.List;

public class TIMMessage {
    String sender = "";
    TIMConversation conversation = new TIMConversation(TIMConversationType.C2C);
    final List<TIMElem> elems = new ArrayList<>();

    public String getSender() { return sender; }

    public TIMConversation getConversation() { return conversation; }

    public int getElementCount() { return elems.size(); }

    public TIMElem getElement(int i) { return elems.get(i); }
    public int addElement(TIMElem elem) { elems.add(elem); return 0; }
}
