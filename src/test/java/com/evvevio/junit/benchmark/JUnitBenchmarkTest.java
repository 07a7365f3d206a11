package com.evvevio.junit.benchmark;

import static org.junit.Assert.*;

import org.junit.Test;

public class JUnitBenchmarkTest {
  String name = "copied";

  static class WithFinal {
    final int size = 10;
    String name;
  }

  static class WithSize {
    int size;
  }

  @Test
  public void cloneSkipsFinalFieldsOnly() {
    BenchmarkContext.setTestInstance(this);
    WithFinal state = new WithFinal();
    BenchmarkContextInitializer.cloneFromTest(state);
    assertEquals("copied", state.name);
    assertThrows(RuntimeException.class, () -> BenchmarkContextInitializer.cloneFromTest(new WithSize()));
  }
}
