package com.lannotra.lannotra17dong.toosl;

/**
 * Told when the user turns a SwitchView on or off.
 */
public interface SwitchCallback {
	/**
	 * Called after the switch has turned, when it already shows its new state.
	 */
	void onSwitchOn();

	void onSwitchOff();
}
