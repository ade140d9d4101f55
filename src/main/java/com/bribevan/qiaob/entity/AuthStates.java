/*
 * Response object extending BaseResponse that adds an authentication status and two opinion texts,
 * each with a setter and a getter.
 */
package com.bribevan.qiaob.entity;

import com.bribevan.qiaob.base.BaseResponse;

public class AuthStates extends BaseResponse{
	/**
	 * All three fields start null, so the getters return null until the setters run.
	 */
	private String authStatus ;
	private String rejectOpinion ;
	private String retreatOpinion ;
	
	public void setAuthStatus(String authStatus) {
		this.authStatus = authStatus;
	}
	public void setRejectOpinion(String rejectOpinion) {
		this.rejectOpinion = rejectOpinion;
	}
	public void setRetreatOpinion(String retreatOpinion) {
		this.retreatOpinion = retreatOpinion;
	}
	
	public String getAuthStatus(){
		return authStatus;
	}
	public String getRejectOpinion(){
		return rejectOpinion;
	}
	public String getRetreatOpinion(){
		return retreatOpinion;
	}
}
