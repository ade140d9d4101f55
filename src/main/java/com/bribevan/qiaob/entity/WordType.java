package com.bribevan.qiaob.entity;

/**
 * Event of the channel screen: str 0 = go to the channel at pos.
 */
public class WordType {
	private int str;
	private int pos;

	public int getStr() { return str; }
	public void setStr(int str) { this.str = str; }
	public int getPos() { return pos; }
	public void setPos(int pos) { this.pos = pos; }
}
