// Plain stand-in for the Umeng common SDK: the policy grant is accepted and nothing is sent.
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
    public static void submitPolicyGrantResult(Context context, boolean granted) {}
}
