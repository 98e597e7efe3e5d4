/*
 * Sets the points switch of the listener's activity to on when run; it holds no other state.
 */
package com.lannotra.lannotra17dong.Activity;

	class SwitchOnRunnable implements Runnable
	{
		final SwitchListener listener;

		SwitchOnRunnable(SwitchListener listener)
		{
			this.listener = listener;
		}

		public void run()
		{
			listener.activity.pointsSwitch.setState(true);
		}
	}
