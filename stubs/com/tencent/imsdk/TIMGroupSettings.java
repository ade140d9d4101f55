// Plain stand-in for the Tencent IM SDK (3.x API): group info settings, accepted and unused.
package com.tencent.imsdk;

import java.util.List;

public class TIMGroupSettings {
    public void setGroupInfoOptions(Options options) {}

    public static class Options {
        public void setFlags(long flags) {}

        public void setCustomTags(List<String> tags) {}
    }
}
