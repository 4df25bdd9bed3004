/*
 * Holds only FileComparator, an empty interface with no members.
 */
package com.tencent.tgalive.tgalivenoroot;

public class Utility {

    public interface FileComparator {
    }
}
