package com.bribevan.qiaob.widget;

import android.app.Activity;

/**
 * Bottom sheet for sharing an item: title (the source's name), link, image address, summary (the
 * item's own title), item id, type, live type and category. Its content is the UmengShareBoard.
 */
public class UmengShareDialog extends MyBottomSheetDialog {
    private final UmengShareBoard umengShareBoard;

    public UmengShareDialog(Activity activity, String title, String url, String imgUrl, String summary,
                            String id, String type, String zbType, String category) {
        super(activity);
        umengShareBoard = new UmengShareBoard(activity, this, title, url, imgUrl, summary, id, type, zbType, category);
        setContentView(umengShareBoard);
    }

    public UmengShareBoard getUmengShareBoard() {
        return umengShareBoard;
    }

    @Override
    public void show() {
        umengShareBoard.refresh();
        super.show();
    }
}
