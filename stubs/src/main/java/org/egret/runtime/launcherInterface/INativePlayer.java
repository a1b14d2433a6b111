/*
 * Stand-in for the Egret native engine's player interface (the engine is not rebuilt).
 */
package org.egret.runtime.launcherInterface;

public interface INativePlayer
{
	interface INativeInterface
	{
		void callback(String message);
	}
}
