/*
 * Declares a class with no fields, no methods and no supertype beyond Object.
 */
package com.bribevan.qiaob.fragment;

public class SearchNewsListFragment {
}
