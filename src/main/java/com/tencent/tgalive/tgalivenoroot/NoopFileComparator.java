/*
 * Implements the file comparator interface without declaring any members of its own.
 */
package com.tencent.tgalive.tgalivenoroot;

final class NoopFileComparator implements Utility.FileComparator {
}
