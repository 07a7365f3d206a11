/*
 * Publishes one test instance to benchmark code through a static volatile field.
 */
package com.evvevio.junit.benchmark;

public class BenchmarkContext {
  private static volatile Object testInstance;

  public static Object getTestInstance() {
    return testInstance;
  }

  static void setTestInstance(Object instance) {
    testInstance = instance;
  }
}
