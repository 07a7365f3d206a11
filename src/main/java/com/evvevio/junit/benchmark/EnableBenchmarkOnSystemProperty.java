package com.evvevio.junit.benchmark;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

// annotation when provided enables the running of benchmark in junit tests
// requires arguments
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE) // applies at suite level only.
@Inherited
public @interface EnableBenchmarkOnSystemProperty {
  /**
   * Both name and value lack defaults, so every use of this annotation must supply them.
   */
  String name();
  String value();
}
