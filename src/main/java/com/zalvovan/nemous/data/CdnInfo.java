/*
 * A mutable holder for one public flag, bSet, with no behavior.
 */
package com.zalvovan.nemous.data;

public class CdnInfo {

	public boolean bSet;

}
