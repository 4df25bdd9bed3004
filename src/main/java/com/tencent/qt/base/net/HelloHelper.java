/*
 * Six abstract methods supply a hello Request, its interval, last tick and connect type, and judge
 * replies.
 */
package com.tencent.qt.base.net;

public abstract interface HelloHelper
{
  public abstract int getConnectType();

  public abstract Request getHello();

  public abstract int getHelloInterval();

  public abstract long getHelloLastTick();

  public abstract boolean isHelloOK(Message message);

  public abstract boolean isNeedHello();
}
