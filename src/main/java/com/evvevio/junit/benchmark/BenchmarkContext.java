package com.evvevio.junit.benchmark;

public class BenchmarkContext {
  // not a thread local: jmh calls @Setup on its own worker threads
  private static volatile Object testInstance;

  public static Object getTestInstance() {
    return testInstance;
  }

  static void setTestInstance(Object instance) {
    testInstance = instance;
  }
}
