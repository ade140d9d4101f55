/*
 * Checked exception whose constructor only prints a stack trace containing TAG plus msg.
 */
package com.bribevan.qiaob.exception;

public class MyException extends Exception{
	public MyException(String TAG,String msg) {
		super();
		try {
			throw  new Exception(TAG+msg);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

}
