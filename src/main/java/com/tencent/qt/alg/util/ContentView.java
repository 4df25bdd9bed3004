/*
 * Marker annotation with no elements, allowed only on types and kept for runtime reflection.
 */
package com.tencent.qt.alg.util;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ContentView {
}
