/*
 * Shared contract for filter panels, so a container can reveal or hide each one.
 */
package com.cyviro.xs.view.base;

public interface ViewBaseAction {

	public void show();

	public void hide();

}
