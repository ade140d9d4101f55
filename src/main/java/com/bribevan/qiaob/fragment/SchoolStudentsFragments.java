/*
 * Shows the members of one class, or the school's teachers, in a grid and acts on taps. The
 * channel ID, a ban flag and a come type come from newInstance; the come type decides whether a
 * tap opens a password dialog or the member add, remove and profile screens. onResume requests the
 * teacher list when the channel is the manager password-change value and the class's student list
 * otherwise, through a presenter that calls updateView. updateView parses the JSON into the shared
 * member list, keeps the raw string for the choose screen, and sets which extra cells the adapter
 * shows after the members.
 */
package com.bribevan.qiaob.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.brivoza.abroads.App;
import com.brivoza.abroads.ui.im.FriendDetailFragment;
import com.brivoza.abroads.utils.SharedPreferencesUtils;
import com.bribevan.qiaob.R;
import com.bribevan.qiaob.activity.AddSchoolMemActivity;
import com.bribevan.qiaob.activity.ChooseClassMemActivity;
import com.bribevan.qiaob.activity.SchoolMemActivity;
import com.bribevan.qiaob.adapter.ClassMemberAdapter;
import com.bribevan.qiaob.base.BaseLoadingFragment;
import com.bribevan.qiaob.base.BaseResponse;
import com.bribevan.qiaob.base.BaseUnCodeGetDataPresent;
import com.bribevan.qiaob.base.UnCodeBaseViewUpdateInterface;
import com.bribevan.qiaob.entity.ClassMember;
import com.bribevan.qiaob.utils.RequestParamsUtils;
import com.bribevan.qiaob.widget.ChangePassWordDialog;

import java.util.ArrayList;
import java.util.List;

public class SchoolStudentsFragments extends BaseLoadingFragment implements View.OnClickListener, UnCodeBaseViewUpdateInterface, AdapterView.OnItemClickListener {

	private Activity activity;
	private GridView gridView;
	/**
	 * Request codes; updateView only refills the grid for responses tagged with one of these two.
	 */
	private int GET_SCHOOL_TEACHER = 2;
	private int GET_SCHOOL_STUDENTS = 1;
	private BaseUnCodeGetDataPresent baseUnCodeGetDataPresent;
	private List<ClassMember> memberList = new ArrayList<>();
	private ClassMemberAdapter studentsMemberAdapter;
	private ImageView defaultView;
	private String channelID;
	private static String KEY_CHANNEL_ID = "channel";
	private static String COME_TYPE = "column";
	private static String IS_BAN = "is_ban";
	/**
	 * When it equals CHANGE_PASS_WORD, taps open the password dialog and no add or remove cells
	 * are set up.
	 */
	private int comType;
	private ChangePassWordDialog changePassWordDialog;
	/**
	 * Used as the remove-cell flag once members load.
	 */
	private boolean isBan;
	/**
	 * Raw JSON of the last loaded list, saved to shared preferences before the choose screen
	 * opens.
	 */
	private String cacheStr;

	public static SchoolStudentsFragments newInstance(String channel, boolean isBan, int comType) {
		SchoolStudentsFragments f = new SchoolStudentsFragments();
		Bundle b = new Bundle();
		b.putString(KEY_CHANNEL_ID, channel);
		b.putBoolean(IS_BAN, isBan);
		b.putInt(COME_TYPE, comType);
		f.setArguments(b);
		return f;
	}

	@Override
	protected void initVariables() {
		super.initVariables();
		activity = getActivity();
		channelID = getArguments().getString(KEY_CHANNEL_ID);
		comType = getArguments().getInt(COME_TYPE);
		isBan = getArguments().getBoolean(IS_BAN, false);
		baseUnCodeGetDataPresent = new BaseUnCodeGetDataPresent(activity);
		baseUnCodeGetDataPresent.setNewBaseViewUdpateInterface(this);
		// In password mode all three flags are false; otherwise the first and third flags depend
		// on whether channelID is UNKNOWN, one true and the other false.
		if (comType == SchoolMemActivity.CHANGE_PASS_WORD) {
			studentsMemberAdapter = new ClassMemberAdapter(activity, memberList, false, false, false);
		} else {
			studentsMemberAdapter = new ClassMemberAdapter(activity, memberList, channelID.equals(SchoolMemActivity.UNKNOWN), false, !channelID.equals(SchoolMemActivity.UNKNOWN));
		}
	}

	@Override
	public void initView() {
		changeLoaingAnimBackGround(R.drawable.background_meeting_info);
		initLoadingAnim(view);
		gridView = (GridView) view.findViewById(R.id.gv_students_gride_view);
		defaultView = (ImageView) view.findViewById(R.id.iv_default_pic);
		gridView.setAdapter(studentsMemberAdapter);
		gridView.setOnItemClickListener(this);
	}

	@Override
	protected void reloadData() {

	}

	@Override
	protected int setLayoutId() {
		return R.layout.fragment_school_students_layout;
	}

	/**
	 * Left empty because fetching starts from onResume.
	 */
	@Override
	protected void loadData() {
	}

	@Override
	public void onResume() {
		super.onResume();
		if (channelID.equals(SchoolMemActivity.MANAGER_CHANGER_PASS_WORD)) {
			String infoParams = new RequestParamsUtils.Build("getTeacherList").putParams("hzID", App.currentUser.hzId).putParams("uid", App.currentUser.uid)
					.noEncodeParams();
			baseUnCodeGetDataPresent.getData(infoParams, "http://app.example/api/hm/school/teacher/getlist", GET_SCHOOL_TEACHER);
		} else {
			String infoParams = new RequestParamsUtils.Build("getSchoolStudents").putParams("classid", channelID).putParams("hzID", App.currentUser.hzId).putParams("uid", App.currentUser.uid)
					.noEncodeParams();
			baseUnCodeGetDataPresent.getData(infoParams, "http://app.example/api/hm/school/student/getlist", GET_SCHOOL_STUDENTS);
		}
	}

	@Override
	public void onClick(View v) {

	}

	@Override
	public void updateView(boolean success, boolean isEmpty, boolean isLastPage, BaseResponse object, int page, int type) {
		if (success) {
			loadSuccess();
			if (object != null) {
				// Cleared before parsing, so an empty result leaves the grid with no members.
				memberList.clear();
				if (type == GET_SCHOOL_STUDENTS || type == GET_SCHOOL_TEACHER) {
					cacheStr = object.data;
					List<ClassMember> dataList = JSON.parseArray(object.data, ClassMember.class);
					if (dataList != null && dataList.size() > 0) {
						if (defaultView.getVisibility() == View.VISIBLE) {
							defaultView.setVisibility(View.GONE);
						}
						if (dataList != null && dataList.size() > 0) {
							memberList.addAll(dataList);
						}
						// Outside password mode the remove cell follows isBan, and the unassigned
						// group forces both the add and the remove cell on.
						if(comType != SchoolMemActivity.CHANGE_PASS_WORD) {
							studentsMemberAdapter.setShowCut(isBan);
							if(channelID.equals(SchoolMemActivity.UNKNOWN)){
								studentsMemberAdapter.setShowAdd(true);
								studentsMemberAdapter.setShowCut(true);
							}
						}
					} else if (comType != SchoolMemActivity.CHANGE_PASS_WORD && channelID.equals(SchoolMemActivity.UNKNOWN)) {
						// empty unassigned group still offers the add button
						studentsMemberAdapter.setShowCut(false);
						studentsMemberAdapter.setShowAdd(true);
					} else {
						if (defaultView.getVisibility() == View.GONE)
							defaultView.setVisibility(View.VISIBLE);
					}
					// Notified even when the list became empty, so old cells disappear.
					studentsMemberAdapter.notifyDataSetChanged();
				}
			}
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (comType == SchoolMemActivity.CHANGE_PASS_WORD) {
			if (changePassWordDialog == null)
				changePassWordDialog = new ChangePassWordDialog(activity);
			// Reuses one dialog, filling it with the tapped member's nick name and uid.
			changePassWordDialog.setUserNameStr(memberList.get(position).getNickName(), memberList.get(position).getUid());
			changePassWordDialog.show();
		} else {
			// the add and remove buttons sit after the last member
			if(memberList.size() == 0){
				// With no members, only position 0 acts, as the add cell.
				if(position == 0){
					AddSchoolMemActivity.startActivity(activity, AddSchoolMemActivity.SCHOOL_STUDENTS);
				}
			}else
			if(position == memberList.size() && studentsMemberAdapter.showAdd){
				AddSchoolMemActivity.startActivity(activity, AddSchoolMemActivity.SCHOOL_STUDENTS);
			}else
			if(position == memberList.size() && studentsMemberAdapter.showCut) {
				// The raw list JSON is saved first so the choose screen can read it.
				SharedPreferencesUtils.getInstance().saveData("choose_school_member", cacheStr).apply();
				ChooseClassMemActivity.startActivity(activity, channelID, 4, false);
			}else
			if(position == (memberList.size()+1) && studentsMemberAdapter.showCut){
				SharedPreferencesUtils.getInstance().saveData("choose_school_member", cacheStr).apply();
				ChooseClassMemActivity.startActivity(activity, channelID, 4, false);
			}else{
				// Any other position is a member, whose profile opens by account.
				FriendDetailFragment.startByAccount(activity, memberList.get(position).getAccount());
			}
		}
	}
}
