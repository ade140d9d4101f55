/*
 * List response whose res holds the SDK's contact objects.
 */
package com.brivoza.abroads.bean;

import com.yuntongxun.kitsdk.beans.QbContact;

import java.util.ArrayList;

/**
 * 联系人列表bean
 */

public class ContactList extends BaseListBean {

	public ArrayList<QbContact> res;
}
