/*
 * Empty class with no members.
 */
package com.bribevan.qiaob.adapter.item;

public class LargeImageItemProvider {
}
