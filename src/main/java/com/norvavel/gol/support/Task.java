package com.norvavel.gol.support;

/**
 * No-argument, no-result callback that callers pass around to run later.
 */
public interface Task {

	/**
	 * like a lambda function
	 */
	void run();
}
