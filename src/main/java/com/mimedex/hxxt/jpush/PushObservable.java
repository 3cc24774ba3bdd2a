/*
 * Subject side of an observer pattern for PushObserver listeners.
 */
package com.mimedex.hxxt.jpush;

public interface PushObservable {
	/**
	 * 注册观察者
	 */
	void registerObserver(PushObserver observer);

	/**
	 * 删除观察者
	 */
	void removeObserver(PushObserver observer);

	/**
	 * 通知所有观察者
	 */
	void notifyObservers();
}
