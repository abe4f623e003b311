// Stand-in for the ad service, which is not rebuilt: it shows no ad.

import java.util.Hashtable;

import javax.microedition.midlet.MIDlet;

/**
 * Stand-in for the ad service: shows no ad, and at the end simply ends the MIDlet.
 */
public class VservManager {

	private final MIDlet midlet;
	private final Hashtable config; // the ad settings, kept but not read

	public VservManager(MIDlet midlet, Hashtable config) {
		this.midlet = midlet;
		this.config = config;
	}

	/**
	 * Shows no ad and ends the MIDlet.
	 */
	public void showAtEnd() {
		midlet.notifyDestroyed();
	}
}
