/*
 * Empty class with no fields or methods; nothing here runs.
 */
package com.tencent.qt.alg.network;

public class NetworkFlowController {
}
