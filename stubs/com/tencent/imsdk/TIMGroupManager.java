// Plain stand-in for the Tencent IM SDK (3.x API): groups live on the IM service, so creating and quitting answer onError.
package com.tencent.imsdk;

import java.util.List;

public class TIMGroupManager {
    private static final TIMGroupManager INSTANCE = new TIMGroupManager();
    public static TIMGroupManager getInstance() { return INSTANCE; }
    public void createGroup(String type, List<String> members, String name, TIMValueCallBack<String> cb) { TIMManager.notAvailable(cb); }
    public void quitGroup(String groupId, TIMCallBack cb) { TIMManager.notAvailable(cb); }
}
