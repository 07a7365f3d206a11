/*
 * Runtime-visible annotation, inherited by subclasses, holding a name and a value; both are
 * required because neither element declares a default.
 */
package com.evvevio.junit.benchmark;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE) // applies at suite level only.
@Inherited
public @interface EnableBenchmarkOnEnvironment {
  String name();
  String value();
}
