package com.brivoza.abroads.bean;

import java.io.Serializable;

/**
 * A telephone area code.
 */
public class TelCode implements Serializable {
	public String name;
	public String telCode;

	public void setName(String name) { this.name = name; }
	public void setTelCode(String telCode) { this.telCode = telCode; }
}
