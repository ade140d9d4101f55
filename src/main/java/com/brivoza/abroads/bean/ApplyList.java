/*
 * Holds one page of application entries: the fields inherited from BaseListBean plus res, whose
 * entries carry the applicant's details and status as strings.
 */
package com.brivoza.abroads.bean;

import java.util.ArrayList;

/**
 * 列表bean
 */
public class ApplyList extends BaseListBean{
	public ArrayList<ApplyBean> res;
	
	public static class ApplyBean {
		public String id;
		public String nickName;
		public String headImg;
		public String addRemark;
		public String addStatus;
		public String qbNumber;
		public String uid;
	}
}
