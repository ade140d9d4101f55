/*
 * Holds contacts bucketed by initial letter, A to Z plus ud, as JSON-mapped fields, and flattens
 * them into one list for display. getList walks the buckets in fixed alphabetical order and puts
 * each bucket's letter string before its contacts, so a consumer can tell headers from rows by
 * checking whether an element is a String. The ud bucket comes last under the header "#". These
 * contacts are the QbContact class from this package.
 */
package com.brivoza.abroads.bean;

import java.util.ArrayList;

public class ContactList2 {

	public ArrayList<QbContact> A;
	public ArrayList<QbContact> B;
	public ArrayList<QbContact> C;
	public ArrayList<QbContact> D;
	public ArrayList<QbContact> E;
	public ArrayList<QbContact> F;
	public ArrayList<QbContact> G;
	public ArrayList<QbContact> H;
	public ArrayList<QbContact> I;
	public ArrayList<QbContact> J;
	public ArrayList<QbContact> K;
	public ArrayList<QbContact> L;
	public ArrayList<QbContact> M;
	public ArrayList<QbContact> N;
	public ArrayList<QbContact> O;
	public ArrayList<QbContact> P;
	public ArrayList<QbContact> Q;
	public ArrayList<QbContact> R;
	public ArrayList<QbContact> S;
	public ArrayList<QbContact> T;
	public ArrayList<QbContact> U;
	public ArrayList<QbContact> V;
	public ArrayList<QbContact> W;
	public ArrayList<QbContact> X;
	public ArrayList<QbContact> Y;
	public ArrayList<QbContact> Z;

	/**
	 * Bucket for contacts outside A to Z; getList shows it under "#".
	 */
	public ArrayList<QbContact> ud;

	/**
	 * A null bucket is skipped with no header, but a non-null empty bucket still adds its header;
	 * for example A=[c1], B=null, C=[] gives ["A", c1, "C"].
	 */
	public ArrayList<Object> getList() {
		ArrayList<Object> list = new ArrayList<>();
		if (A != null) {
			list.add("A");
			list.addAll(A);
		}
		if (B != null) {
			list.add("B");
			list.addAll(B);
		}
		if (C != null) {
			list.add("C");
			list.addAll(C);
		}
		if (D != null) {
			list.add("D");
			list.addAll(D);
		}
		if (E != null) {
			list.add("E");
			list.addAll(E);
		}
		if (F != null) {
			list.add("F");
			list.addAll(F);
		}
		if (G != null) {
			list.add("G");
			list.addAll(G);
		}
		if (H != null) {
			list.add("H");
			list.addAll(H);
		}
		if (I != null) {
			list.add("I");
			list.addAll(I);
		}
		if (J != null) {
			list.add("J");
			list.addAll(J);
		}
		if (K != null) {
			list.add("K");
			list.addAll(K);
		}
		if (L != null) {
			list.add("L");
			list.addAll(L);
		}
		if (M != null) {
			list.add("M");
			list.addAll(M);
		}
		if (N != null) {
			list.add("N");
			list.addAll(N);
		}
		if (O != null) {
			list.add("O");
			list.addAll(O);
		}
		if (P != null) {
			list.add("P");
			list.addAll(P);
		}
		if (Q != null) {
			list.add("Q");
			list.addAll(Q);
		}
		if (R != null) {
			list.add("R");
			list.addAll(R);
		}
		if (S != null) {
			list.add("S");
			list.addAll(S);
		}
		if (T != null) {
			list.add("T");
			list.addAll(T);
		}
		if (U != null) {
			list.add("U");
			list.addAll(U);
		}
		if (V != null) {
			list.add("V");
			list.addAll(V);
		}
		if (W != null) {
			list.add("W");
			list.addAll(W);
		}
		if (X != null) {
			list.add("X");
			list.addAll(X);
		}
		if (Y != null) {
			list.add("Y");
			list.addAll(Y);
		}
		if (Z != null) {
			list.add("Z");
			list.addAll(Z);
		}

		// Added after Z so the "#" section always ends the list.
		if (ud != null) {
			list.add("#");
			list.addAll(ud);
		}

		return list;
	}
}
