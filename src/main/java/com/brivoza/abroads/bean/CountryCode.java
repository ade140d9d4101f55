package com.brivoza.abroads.bean;

import java.io.Serializable;

/**
 * A country with its telephone code, continent (zhou) and pinyin index.
 */
public class CountryCode implements Serializable {
	private String name;
	private String code;
	private String first_pinyin;
	private String first_captical;
	private String zhou;
	private String zhou_code;

	public String getName() { return name; }
	public void setName(String name) { this.name = name; }
	public String getCode() { return code; }
	public void setCode(String code) { this.code = code; }
	public String getFirst_pinyin() { return first_pinyin; }
	public void setFirst_pinyin(String first_pinyin) { this.first_pinyin = first_pinyin; }
	public String getFirst_captical() { return first_captical; }
	public void setFirst_captical(String first_captical) { this.first_captical = first_captical; }
	public String getZhou() { return zhou; }
	public void setZhou(String zhou) { this.zhou = zhou; }
	public String getZhou_code() { return zhou_code; }
	public void setZhou_code(String zhou_code) { this.zhou_code = zhou_code; }
}
