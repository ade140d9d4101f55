/*
 * Groups class members into buckets A through Z plus a catch-all bucket ud, and flattens them into
 * one sectioned list for display. getList walks the buckets in alphabetical order, writes each
 * non-null bucket's letter as a String header followed by its ClassMember entries, and ends with
 * the ud bucket under a "#" header. Callers read the result as plain Objects and must tell headers
 * from members by their type.
 */
package com.bribevan.qiaob.entity;

import java.util.ArrayList;

public class ClassMemberLetter {
	/**
	 * Each letter field holds the members filed under that letter; a null field means that letter
	 * gets no section at all in getList.
	 */
	public ArrayList<ClassMember> A;
	public ArrayList<ClassMember> B;
	public ArrayList<ClassMember> C;
	public ArrayList<ClassMember> D;
	public ArrayList<ClassMember> E;
	public ArrayList<ClassMember> F;
	public ArrayList<ClassMember> G;
	public ArrayList<ClassMember> H;
	public ArrayList<ClassMember> I;
	public ArrayList<ClassMember> J;
	public ArrayList<ClassMember> K;
	public ArrayList<ClassMember> L;
	public ArrayList<ClassMember> M;
	public ArrayList<ClassMember> N;
	public ArrayList<ClassMember> O;
	public ArrayList<ClassMember> P;
	public ArrayList<ClassMember> Q;
	public ArrayList<ClassMember> R;
	public ArrayList<ClassMember> S;
	public ArrayList<ClassMember> T;
	public ArrayList<ClassMember> U;
	public ArrayList<ClassMember> V;
	public ArrayList<ClassMember> W;
	public ArrayList<ClassMember> X;
	public ArrayList<ClassMember> Y;
	public ArrayList<ClassMember> Z;
	public ArrayList<ClassMember> ud;
	/**
	 * Builds a new list on each call, so changing the result does not touch the buckets. Example:
	 * A with members a1 and a2, C with c1 and every other bucket null gives ["A", a1, a2, "C",
	 * c1].
	 */
	public ArrayList<Object> getList(){
		ArrayList<Object> list = new ArrayList<Object>();
		// Only null skips a bucket; an empty but non-null bucket still emits its letter header
		// with no members after it.
		if(this.A!=null){
			list.add("A");
			list.addAll(this.A);
		}
		if(this.B!=null){
			list.add("B");
			list.addAll(this.B);
		}
		if(this.C!=null){
			list.add("C");
			list.addAll(this.C);
		}
		if(this.D!=null){
			list.add("D");
			list.addAll(this.D);
		}
		if(this.E!=null){
			list.add("E");
			list.addAll(this.E);
		}
		if(this.F!=null){
			list.add("F");
			list.addAll(this.F);
		}
		if(this.G!=null){
			list.add("G");
			list.addAll(this.G);
		}
		if(this.H!=null){
			list.add("H");
			list.addAll(this.H);
		}
		if(this.I!=null){
			list.add("I");
			list.addAll(this.I);
		}
		if(this.J!=null){
			list.add("J");
			list.addAll(this.J);
		}
		if(this.K!=null){
			list.add("K");
			list.addAll(this.K);
		}
		if(this.L!=null){
			list.add("L");
			list.addAll(this.L);
		}
		if(this.M!=null){
			list.add("M");
			list.addAll(this.M);
		}
		if(this.N!=null){
			list.add("N");
			list.addAll(this.N);
		}
		if(this.O!=null){
			list.add("O");
			list.addAll(this.O);
		}
		if(this.P!=null){
			list.add("P");
			list.addAll(this.P);
		}
		if(this.Q!=null){
			list.add("Q");
			list.addAll(this.Q);
		}
		if(this.R!=null){
			list.add("R");
			list.addAll(this.R);
		}
		if(this.S!=null){
			list.add("S");
			list.addAll(this.S);
		}
		if(this.T!=null){
			list.add("T");
			list.addAll(this.T);
		}
		if(this.U!=null){
			list.add("U");
			list.addAll(this.U);
		}
		if(this.V!=null){
			list.add("V");
			list.addAll(this.V);
		}
		if(this.W!=null){
			list.add("W");
			list.addAll(this.W);
		}
		if(this.X!=null){
			list.add("X");
			list.addAll(this.X);
		}
		if(this.Y!=null){
			list.add("Y");
			list.addAll(this.Y);
		}
		if(this.Z!=null){
			list.add("Z");
			list.addAll(this.Z);
		}
		// The ud bucket always comes last and is labelled "#" rather than by its field name.
		if(this.ud!=null){
			list.add("#");
			list.addAll(this.ud);
		}
		return list;		
	}
}
