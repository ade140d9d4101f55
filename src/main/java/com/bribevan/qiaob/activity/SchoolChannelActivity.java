/*
 * Edits the school tab lists on top of the inherited channel editor. It parses two comma-separated
 * "code-name" strings from the intent into `userChannelList` and `otherChannelList`. It then
 * retitles and recolours the inherited header and tip views. On confirm, it serializes both lists
 * back into the same format and returns them. Callers start it through `startActivityForResult`
 * with `CHANNEL_REQUEST_CODE`, and the result is returned under that same code.
 */
package com.bribevan.qiaob.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.bribevan.qiaob.R;
import com.bribevan.qiaob.entity.ChannelItem;
import com.bribevan.qiaob.utils.TextUtils;

public class SchoolChannelActivity extends ChannelActivity implements View.OnClickListener {

    public static String CHOOSED_CHANNEL = "CHOOSED_CHANNEL";
    public static String MORE_CHANNEL = "MORE_CHANNEL";
    public static int CHANNEL_REQUEST_CODE = 13;

    private View schoolDivider;
    private int blackColor;
    private String choosedChannel;
    private String moreChannel;

    private String[] choosedArray;
    private String[] moreArray;

    @Override
    public void initVariables() {
        // Inherited flag set before the lists are filled, ahead of the parent's view setup.
        isSchool = true;
        Intent intent = getIntent();
        choosedChannel = intent.getStringExtra(CHOOSED_CHANNEL);
        moreChannel = intent.getStringExtra(MORE_CHANNEL);
    if (TextUtils.isNotEmpty(choosedChannel)) {
      // For example, "a-Math,b-Art" yields two items, with codes a and b and names Math and Art.
      choosedArray = choosedChannel.split(",");
      for (int i = 0; i < choosedArray.length; i++) {
        // Entries that are empty or lack "-" are skipped, as for the "more" list below. The name
        // keeps any "-" after the first one.
        if (TextUtils.isNotEmpty(choosedArray[i]) && choosedArray[i].contains("-")) {
          ChannelItem item = new ChannelItem();
          item.setChannelCode(choosedArray[i].split("-", 2)[0]);
          item.setName(choosedArray[i].split("-", 2)[1]);
          userChannelList.add(item);
        }
      }
    }
    if (TextUtils.isNotEmpty(moreChannel)) {
      moreArray = moreChannel.split(",");
      for (int i = 0; i < moreArray.length; i++) {
        if (TextUtils.isNotEmpty(moreArray[i]) && moreArray[i].contains("-")) {
          ChannelItem item = new ChannelItem();
          item.setChannelCode(moreArray[i].split("-", 2)[0]);
          item.setName(moreArray[i].split("-", 2)[1]);
          otherChannelList.add(item);
        }
      }
    }
    // Cached here because the header views set up in `initView` reuse this colour several times.
    blackColor = getResources().getColor(R.color.black);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
    super.initView(savedInstanceState);

        schoolDivider = findViewById(R.id.i_school_divider);
        schoolDivider.setVisibility(View.VISIBLE);

        titleContainer.setBackgroundColor(getResources()
        .getColor(R.color.white));
    leftText.setVisibility(View.VISIBLE);
        leftText.setTextColor(blackColor);
    titleView.setText("编辑Tab项");
    titleView.setTextColor(blackColor);
        rightText.setTextColor(blackColor);

    choosedTabTip.setText("我的Tab");
    moreTabTip.setText("推荐Tab");
    my_category_tip_text.setVisibility(View.GONE);
    more_category_text_info.setVisibility(View.GONE);

    // `onClick` here handles the confirm id `editor_channel` and the id `backButton`; any other
    // view falls to the default case and does nothing.
    leftText.setOnClickListener(this);
  }

    @Override
    public void loadData() {
        setAdapter();
    }

    public static void startActivity(Activity activity, String choosedChannel, String moreChannel) {
        Intent intent = new Intent(activity, SchoolChannelActivity.class);
        intent.putExtra(MORE_CHANNEL, moreChannel);
        intent.putExtra(CHOOSED_CHANNEL, choosedChannel);
        activity.startActivityForResult(intent, CHANNEL_REQUEST_CODE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.editor_channel:
                // Both strings are rebuilt from the current lists, so any reordering done in the
                // editor is reflected in the result.
                choosedChannel = "";
                moreChannel = "";
                //拼接“我的Tab”
                for (int i = 0; i < userChannelList.size(); i++) {
                    // Each entry ends with a comma, giving "a-Math,b-Art,"; Java's `split` drops
                    // the trailing empty piece, so parsing the string again yields the same two
                    // items.
                    choosedChannel += userChannelList.get(i).getChannelCode() + "-" + userChannelList.get(i).getName() + ",";
                }
                //拼接"推荐Tab"
                for (int i = 0; i < otherChannelList.size(); i++) {
                    moreChannel += otherChannelList.get(i).getChannelCode() + "-" + otherChannelList.get(i).getName() + ",";
                }
                Intent intent = new Intent();
                intent.putExtra(CHOOSED_CHANNEL, choosedChannel);
                intent.putExtra(MORE_CHANNEL, moreChannel);
        // The result code is `CHANNEL_REQUEST_CODE` (13) rather than `RESULT_OK`, so the caller
        // must check for 13.
        setResult(CHANNEL_REQUEST_CODE, intent);
        finish();
        break;
      // Going back finishes without setting any result data.
      case R.id.backButton:
        finish();
          break;
        default:
          break;
      }
    }
}
