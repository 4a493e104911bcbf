/*
 * Listener that each stamp view stores through setCallback and returns from getCallback.
 */
package com.mimerex.stamp;

public interface MimeRexStampInterface {
	public abstract void callbackStoreID(String storeId);
}
