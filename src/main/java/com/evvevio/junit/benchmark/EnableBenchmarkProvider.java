/*
 * Abstract holder of one static check that unconditionally returns true.
 */
package com.evvevio.junit.benchmark;

public abstract class EnableBenchmarkProvider {
  public static boolean enableBenchmark() {
    return true;
  }
}
