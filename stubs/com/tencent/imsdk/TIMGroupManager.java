// Stand-in for the Tencent IM SDK (3.x API): creating and quitting groups on the IM service stand-in (stub.im.ImService).
package com.tencent.imsdk;

import java.util.List;

import stub.im.ImService;

public class TIMGroupManager {
    private static final TIMGroupManager INSTANCE = new TIMGroupManager();
    public static TIMGroupManager getInstance() { return INSTANCE; }
    public void createGroup(String type, List<String> members, String name, TIMValueCallBack<String> cb) {
        TIMManager.answer(cb, () -> ImService.create(name, type, members).id);
    }
    public void quitGroup(String groupId, TIMCallBack cb) { TIMManager.answer(cb, () -> { ImService.quit(groupId); return null; }); }
}
