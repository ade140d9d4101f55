/*
 * Declares PopMenu, an empty class with no fields or methods.
 */
package com.bribevan.qiaob.widget;

public class PopMenu {

}
