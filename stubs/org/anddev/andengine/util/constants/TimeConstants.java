// Stand-in for AndEngine's TimeConstants (not the real engine): the time units the stand-in uses.
package org.anddev.andengine.util.constants;

public interface TimeConstants {
	public static final int MILLISECONDSPERSECOND = 1000;
}
