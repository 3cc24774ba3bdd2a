/*
 * Callback an observer implements to be told of a push update.
 */
package com.mimedex.hxxt.jpush;

public interface PushObserver {
	void update();


}
