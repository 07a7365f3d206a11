/*
 * Class-level marker, kept at runtime and inherited by subclasses, naming a provider class that
 * defaults to the abstract EnableBenchmarkProvider.
 */
package com.evvevio.junit.benchmark;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
@Inherited
public @interface EnableBenchmark {

  Class<? extends EnableBenchmarkProvider> value() default EnableBenchmarkProvider.class;
}
