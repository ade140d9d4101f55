/*
 * Binds SearchResult items to search rows showing nickname, description and avatar. Rows get no
 * click handling here, and every view lookup is repeated on each bind.
 */
package com.brivoza.abroads.adapter;

import android.content.Context;
import androidx.fragment.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivoza.abroads.App;
import com.brivoza.abroads.bean.SearchResult;
import com.bribevan.qiaob.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.yuntongxun.kitsdk.ui.chatting.view.CCPTextView;

public class SearchResultAdapter extends MyBaseAdapter {


    public SearchResultAdapter(Context context,FragmentManager manager) {
        super(context,manager);
    }

    @Override
    public View getView(int position, View v, ViewGroup parent) {
        if (v == null) {
            // Unlike the adapters here that override setScale, no params are applied at inflation,
            // so rows take the layout's own size.
            v = View.inflate(context, R.layout.im_search_item, null);
        }
        SearchResult result= (SearchResult) data.get(position);
        TextView tv = (TextView) v.findViewById(R.id.isi_nickname);
        tv.setText(result.nickName);
        CCPTextView ccpTextView= (CCPTextView) v.findViewById(R.id.isi_desc);
        // The description goes through CCPTextView's setEmojiText instead of setText.
        ccpTextView.setEmojiText(result.desc);
        ImageView img = (ImageView) v.findViewById(R.id.isi_img);
        ImageLoader.getInstance().displayImage(result.headImg,img,App.getInstance().optionsMemoryFillet);
        return v;
    }
}
