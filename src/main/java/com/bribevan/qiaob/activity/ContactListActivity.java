package com.bribevan.qiaob.activity;

import android.content.AsyncQueryHandler;
import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brivoza.abroads.App;
import com.brivoza.abroads.bean.ContactBean;
import com.bribevan.qiaob.R;
import com.bribevan.qiaob.adapter.CharacterParser;
import com.bribevan.qiaob.adapter.ContactListAdapter;
import com.bribevan.qiaob.base.BaseFragmentActivity;
import com.bribevan.qiaob.entity.ContactEntity;
import com.bribevan.qiaob.http.HttpUtils;
import com.bribevan.qiaob.utils.FirstLetterUtil;
import com.bribevan.qiaob.utils.PinyinComparator;
import com.bribevan.qiaob.widget.ClearEditText;
import com.bribevan.qiaob.widget.SideBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Lists device contacts sorted by pinyin, marks each as registered-and-requested, registered, or
 * unregistered from the server reply, and filters by name, initials or number.
 */
public class ContactListActivity extends BaseFragmentActivity {
	private ListView contactList;
	private ClearEditText mClearEditText;
	private ImageView backButton;
	private ContactListAdapter adapter;
	private AsyncQueryHandler asyncQueryHandler; // 异步查询数据库类对象

	private TextView dialog;
	private List<ContactBean> list;
	private CharacterParser characterParser;
	private PinyinComparator pinyinComparator;
	private SideBar sideBar;
	private String[] sections;
	private String[] nums;
    private String[] uid;
	private int[] tokens;
    private String[] sort;
    /**
     * Filled only from the "res" array of a successful reply; stays empty until then.
     */
    private List<ContactEntity> contactEntityList = new ArrayList<>();
	/**
	 * Gets every phone number, duplicates per contact included; later trimmed in place to the
	 * unregistered numbers.
	 */
	private List<String> phonContList = new ArrayList<>();
	private List<String> signContList= new ArrayList<>();
	private List<String> invitedContList = new ArrayList<>();
	private List<String> reauestContList= new ArrayList<>();
    private List<String> unReauestContList= new ArrayList<String>();
	private String contact;
	private StringBuffer contactBuffer;
    /**
     * Keyed by contact id so only the first phone row of each contact becomes a list entry.
     */
    private Map<Integer, ContactBean> contactIdMap = null;
	@Override
	public void initVariables() {
		// Registers the callback used by updateView; the argument is passed as the base class
		// expects.
		initCodeCallback(1);
	}

	@Override
	public void initView(Bundle savedInstanceState) {
		setContentView(R.layout.contact_list_view);
		contactList = (ListView) findViewById(R.id.contact_list);
		asyncQueryHandler = new MyAsyncQueryHandler(getContentResolver());
        characterParser = CharacterParser.getInstance();
        pinyinComparator = new PinyinComparator();
		sideBar = (SideBar) findViewById(R.id.sidrbar);
		dialog = (TextView) findViewById(R.id.dialog);
		sideBar.setTextView(dialog);

		sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
			@Override
			public void onTouchingLetterChanged(String s) {
				// 该字母首次出现的位置
				int position = adapter.getPositionForSection(s.charAt(0));
				if (position != -1) {
					contactList.setSelection(position);
				}
			}
		});


		mClearEditText = (ClearEditText) findViewById(R.id.filter_edit);

		// 根据输入框输入值的改变来过滤搜索
		mClearEditText.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				filterData(s.toString());
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}
			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		backButton = (ImageView) findViewById(R.id.contactBackButton);
		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});

	}

	@Override
	public void loadData() {
		init();
	}

	/**
	 * 初始化
	 */
	private void init() {

		Uri uri = ContactsContract.CommonDataKinds.Phone.CONTENT_URI;// 联系人的Uri
		String[] projection = {
                ContactsContract.CommonDataKinds.Phone._ID,// 数据行id
				ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,// 联系人名字
				ContactsContract.CommonDataKinds.Phone.NUMBER, // 电话号码
                "sort_key",
                "contact_id",//联系人id
                "photo_id",
                "lookup"
		};
		// 按照sort_key升序查詢
		asyncQueryHandler.startQuery(0, null, uri, projection, null, null, "sort_key COLLATE LOCALIZED asc");

	}

	/**
	 * 异步查询联系人
	 */
	private class MyAsyncQueryHandler extends AsyncQueryHandler {
		public MyAsyncQueryHandler(ContentResolver cr) {
			super(cr);
		}

		@Override
		protected void onQueryComplete(int token, Object cookie, Cursor cursor) {
            // Recreated on every query so numbers from an earlier query are not sent again.
            contactBuffer=new StringBuffer();
			if (cursor != null && cursor.getCount() > 0) {
                contactIdMap = new HashMap<>();
				list=new ArrayList<>();
				cursor.moveToFirst();
				for(int i=0;i<cursor.getCount();i++) {
                    cursor.moveToPosition(i);
                    String name = cursor.getString(1);
					String number = cursor.getString(2);
                    // Spaces are stripped so a number can be matched by string equality against
                    // the server telephones.
                    number = number.replaceAll(" ", "");
					String sortKey = cursor.getString(3);
					int contactId = cursor.getInt(4);
                    Long photoId = cursor.getLong(5);
                    String lookUpKey = cursor.getString(6);
					// Builds a comma-joined list, e.g. "123,456," which is trimmed to "123,456"
					// before upload.
					contactBuffer.append(number+",");
					phonContList.add(number);
                    // 同一联系人只保留第一个号码
                    if (!contactIdMap.containsKey(contactId)) {
                        //创建联系人对象
                        ContactBean contact = new ContactBean();
                        contact.setDesplayName(name);
                        contact.setPhoneNum(number);
                        contact.setSortKey(sortKey);
                        contact.setPhotoId(photoId);
                        contact.setLookUpKey(lookUpKey);
                        list.add(contact);

                        contactIdMap.put(contactId, contact);
                    }
				}
				if (list.size() > 0) {
					// Shows the local list at once; tokens and uids are filled in later by
					// updateView.
					setAdapter(list);
				}
                // Safe because the cursor has at least one row, so the buffer ends with one
                // trailing comma.
                contact=contactBuffer.substring(0, contactBuffer.length()-1);

				HttpUtils.getRegistLink(contact, callback);
				super.onQueryComplete(token, cookie, cursor);
            } else {
                // With no contacts there is nothing to upload, so the screen closes.
                Toast.makeText(ContactListActivity.this,"当前手机无联系人",Toast.LENGTH_SHORT).show();
                ContactListActivity.this.finish();
			}
		}
	}

	/**
	 * 设置适配器
	 * @param list
	 */
	private void setAdapter(List<ContactBean> list) {
		sections = new String[list.size()];
        tokens = new int[list.size()];
		sort = new String[list.size()];
		nums = new String[list.size()];
		uid= new String[list.size()];
		for (int i = 0; i < list.size(); i++) {
			sections[i] = list.get(i).getDesplayName();
			nums[i]= list.get(i).getPhoneNum();
			tokens[i] = list.get(i).getToken();
			sort[i]=list.get(i).getSortKey();
			uid[i]=list.get(i).getuID();
		}
		List<ContactBean> filledData = filledData(sections,nums,sort,tokens,uid);
		// Sorting must come after filledData, which sets the sort letters the comparator reads.
		Collections.sort(filledData, pinyinComparator);//对名字排序
		adapter = new ContactListAdapter(this, filledData);
		adapter.updateListView(filledData);
		contactList.setAdapter(adapter);

	}

	@Override
	public void updateView(boolean flag, JSONObject result, String message, int requestType) {
		if (flag) {
			// Each server entry is a registered number; its uid is copied onto every local contact
			// with the same number.
			contactEntityList = JSON.parseArray(result.getString("res"),ContactEntity.class);
			for (int i=0;i<contactEntityList.size();i++){
                for (int j = 0; j < list.size(); j++) {
                    if (contactEntityList.get(i).getTelephone().equals(list.get(j).getPhoneNum())) {
                        list.get(j).setuID(contactEntityList.get(i).getUid());
                    }
                }
				signContList.add(contactEntityList.get(i).getTelephone());
					// Numbers whose selfUid equals the current user go to token 0, the rest to
					// token 1.
					if(contactEntityList.get(i).getSelfUid().equals(App.currentUser.uid)){
						reauestContList.add(contactEntityList.get(i).getTelephone());
                }else{
						unReauestContList.add(contactEntityList.get(i).getTelephone());
                }
			}
			// Removes registered numbers from phonContList in place, so what remains are the
			// unregistered numbers, which get token 2.
			invitedContList =cpmpareContact(phonContList, signContList);
            addContactToken(reauestContList,0);
            addContactToken(unReauestContList,1);
			// Tokens are set in order 0, 1, 2; a number in several lists keeps the last token
			// written.
			list =addContactToken(invitedContList,2);

			setAdapter(list);
			adapter.notifyDataSetChanged();
		}
	}
	/**
	 * Sets the given token on every contact in this.list whose number is in the given list; any
	 * token other than 0, 1 or 2 leaves the list unchanged.
	 */
	public List<ContactBean> addContactToken(List<String> list, int token){
		if (token==0){
			for (int i=0;i<list.size();i++){
				for (int k=0;k<this.list.size();k++){
                    if (list.get(i).equals(this.list.get(k).getPhoneNum())) {
                        this.list.get(k).setToken(0);
					}
				}
			}
		}else if (token==1){
			for (int i=0;i<list.size();i++){
				for (int k=0;k<this.list.size();k++){
                    if (list.get(i).equals(this.list.get(k).getPhoneNum())) {
                        this.list.get(k).setToken(1);
					}
				}
			}
		}else if (token ==2 ){
			for (int i=0;i<list.size();i++){
				for (int k=0;k<this.list.size();k++){
                    if (list.get(i).equals(this.list.get(k).getPhoneNum())) {
                        this.list.get(k).setToken(2);
					}
				}
			}

		}
		return this.list;
	}

	/**
	 * 从手机联系人中去掉已注册的号码
	 * @param phoneContList
	 * @param signContList
	 * @return 未注册的号码
	 */
	public List<String> cpmpareContact(List<String> phoneContList, List<String> signContList) {
        // Mutates and returns the list passed in; removeAll drops every copy of each registered
        // number.
        phoneContList.removeAll(signContList);
		return phoneContList;
	}

	/**
	 * Arrays are parallel: index i of every array belongs to the same contact.
	 */
	private List<ContactBean> filledData(String[] date, String[] nums,String[] sort,int[] tokens,String[] uid) {
		List<ContactBean> mSortList = new ArrayList<ContactBean>();
		for (int i = 0; i < date.length; i++) {
			ContactBean contactBean = new ContactBean();
            contactBean.setSortKey(sort[i]);

			contactBean.setDesplayName(date[i]);
			contactBean.setPhoneNum(nums[i]);
			contactBean.setToken(tokens[i]);
			contactBean.setuID(uid[i]);
			// 汉字转换成拼音
			String pinyin = characterParser.getSelling(sort[i]);
			// Takes the first pinyin letter, e.g. a sort key converted to "zhang" gives "Z"; an
			// empty conversion would throw here.
			String sortString = pinyin.substring(0, 1).toUpperCase();
			// Token 1 contacts are grouped under a blank letter instead of their initial.
			if(contactBean.getToken()==1){//token为1的数据sortLetters处理为空格
					contactBean.setSortLetters(" ");
                }else{
					// 正则表达式，判断首字母是否是英文字母
					if (sortString.matches("[A-Z]")) {
						contactBean.setSortLetters(sortString.toUpperCase());
                }else{
						// Any initial outside A to Z is grouped under "#".
						contactBean.setSortLetters("#");
                }
                }

			mSortList.add(contactBean);
		}
		return mSortList;
	}

	/**
	 * 根据输入框中的值来过滤数据并更新ListView
	 * @param filterStr
	 */
	private void filterData(String filterStr ){
		List<ContactBean> filterDateList = new ArrayList<ContactBean>();

		if(TextUtils.isEmpty(filterStr)){
			// An empty query shows the full list again.
			filterDateList = list;
		}else{
			filterDateList.clear();
			for(ContactBean sortModel : list){
				String name = sortModel.getDesplayName();
				String number = sortModel.getPhoneNum();
				char[] c= filterStr.toCharArray();
				for (int i = 0; i<c.length; i++) {
					// Upper-case ASCII letters are lowered (e.g. 'A' 65 becomes 'a' 97) so the
					// query matches lower-case pinyin and initials.
					if(c[i] >= 65 && c[i] <= 90){
						int temp = c[i] + 32;
						c[i] = (char) temp;
					}
				}
				String string = new String(c);
				String Header = FirstLetterUtil.getFirstLetter(name);
				// A contact matches on a name substring or on a prefix of the initials, the full
				// pinyin or the phone number.
				if(name.indexOf(string) != -1 || Header.startsWith(string)
						|| characterParser.getSelling(name).startsWith(string)||number.startsWith(string)){
					filterDateList.add(sortModel);
				}
			}
		}
		setAdapter(filterDateList);

	}
}
