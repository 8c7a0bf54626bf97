package com.sollalix.zhuishushenqi.reader.txtreader.base;

/**
 * <p/>
 * 描述：数据加载完成后通知主线程<br/>
 */

public interface ResultCallback<T> {
	/**
	 * The failure callback takes the same type as the success result.
	 */
	public void onSuccess(T response);
	public void onFailure(T error);

	/** A click on a settings control: runs the action (the success path). */
	default void perform(T data) {
		onSuccess(data);
	}

	/** A click on a row of the option screen: runs the action. */
	default void onOptionClick(T data) {
		onSuccess(data);
	}

	/** The settings controller has handled the event: only redraws (the failure path). */
	default void apply(T data) {
		onFailure(data);
	}

	/** The option screen binds its rows: only draws their state. */
	default void bindOptions(T data) {
		onFailure(data);
	}

	/** A menu is set up: draws its state (the failure path). */
	default void initMenuState(T data) {
		onFailure(data);
	}

	/** The settings panel opens: draws the saved state without changing it (the failure path). */
	default void restoreState(T data) {
		onFailure(data);
	}
}
