/*
 * Binds the fragment's three annotated views by id and routes the add button's clicks to
 * clickAddDongtai. The constructor performs the binding, and unbind clears it.
 */
package com.brivoza.abroads.ui.qiaoyouquan;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivoza.abroads.ui.view.AppriseView;
import com.bribevan.qiaob.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class QiaoyouQuanFragment_ViewBinding implements Unbinder {
    private QiaoyouQuanFragment target;

    private View addDongtaiView;

    public QiaoyouQuanFragment_ViewBinding(final QiaoyouQuanFragment target, View source) {
        this.target = target;

        target.list = Utils.findRequiredViewAsType(source, R.id.iq_list, "field 'list'", PullToRefreshListView.class);
        target.appriseView = Utils.findRequiredViewAsType(source, R.id.iq_apprise, "field 'appriseView'", AppriseView.class);
        // The add view is kept in a field as well, so unbind can detach its listener after the
        // fragment's field has been nulled.
        View view = Utils.findRequiredView(source, R.id.add_dongtai, "field 'addDongtai' and method 'clickAddDongtai'");
        target.addDongtai = Utils.castView(view, R.id.add_dongtai, "field 'addDongtai'", FrameLayout.class);
        addDongtaiView = view;
        // DebouncingOnClickListener drops rapid repeat clicks before they reach clickAddDongtai.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickAddDongtai(p0);
            }
        });
    }

    @Override
    public void unbind() {
        QiaoyouQuanFragment target = this.target;
        // A second unbind finds target already null and throws, so unbind may run only once.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.list = null;
        target.appriseView = null;
        target.addDongtai = null;

        // Removing the listener drops the anonymous class's reference to the fragment.
        addDongtaiView.setOnClickListener(null);
        addDongtaiView = null;
    }
}
