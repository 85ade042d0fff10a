/*
 * Integer resource identifiers that distinguish the free edition from the pro edition.
 */
package com.dordedex.clonebuster.core;

public final class EditionRes {
	
	public static final int free = 2131689472;
	public static final int pro = 2131689473;
}
