/*
 * Declares an empty presenter class with no fields or methods.
 */
package com.bribevan.qiaob.presenter;

public class GetEditNewsDataImpl {
}
