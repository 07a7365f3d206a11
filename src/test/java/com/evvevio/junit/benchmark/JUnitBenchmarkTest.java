/*
 * Checks the runner end to end by running nested fixture classes through JUnitCore. Each result is
 * compared as run/ignored/failed counts plus whatever the benchmark wrote to the static seen
 * field. Every fixture shares one @Before, @Test and @Benchmark method, and its JMH @Setup passes
 * the state to BenchmarkContextInitializer.cloneFromTest. So seen reads "set" only when the value
 * from @Before reached the benchmark. A second test calls cloneFromTest directly and expects
 * same-named non-final fields to be copied from the stored instance.
 */
package com.evvevio.junit.benchmark;

import static org.junit.Assert.*;

import org.junit.*;
import org.junit.runner.*;
import org.openjdk.jmh.annotations.*;

public class JUnitBenchmarkTest {
  static String seen;
  String name = "copied";

  @RunWith(BenchmarkRunner.class)
  @State(Scope.Benchmark)
  @BenchmarkMode(Mode.SingleShotTime)
  public abstract static class Fixture {
    String name;

    @Before
    public void before() {
      name = "set";
    }

    @Setup
    public void setup() {
      BenchmarkContextInitializer.cloneFromTest(this);
    }

    @Test
    public void test() {
    }

    @Benchmark
    public void benchmark() {
      seen = name.trim();
    }
  }

  @EnableBenchmark public static class Enabled extends Fixture {}
  @EnableBenchmark(Disabling.class) public static class Hidden extends Fixture {}
  @EnableBenchmarkOnSystemProperty(name = "benchmark.on", value = "yes") public static class OnProperty extends Fixture {}
  @EnableBenchmarkOnEnvironment(name = "BENCHMARK_ON", value = "yes") public static class OnEnvironment extends Fixture {}
  public static class Plain extends Fixture {}
  public static class Throwing extends Enabled { @Before public void before() {} }
  static class WithFinal { final int size = 10; String name; }
  static class WithSize { int size; }
  public static class Disabling extends EnableBenchmarkProvider { public static boolean enableBenchmark() { return false; } }

  // run/ignored/failed counts, and what the benchmark saw
  private static void assertRuns(String expected, Class<?>... fixtures) {
    for (Class<?> fixture : fixtures) {
      // Reset so that a fixture whose benchmark never ran reports null rather than an earlier
      // fixture's value.
      seen = null;
      Result result = JUnitCore.runClasses(fixture);
      assertEquals(expected, result.getRunCount() + "/" + result.getIgnoreCount() + "/" + result.getFailureCount() + " " + seen);
    }
  }

  @Test
  public void runsEnabledBenchmarksOnly() {
    // Plain has no enabling annotation, Hidden's provider returns false and the property is still
    // unset. So each fixture runs its test and ignores its benchmark.
    assertRuns("1/1/0 null", Plain.class, Hidden.class, OnProperty.class);
    System.setProperty("benchmark.on", "yes");
    try {
      assertRuns("2/0/0 set", Enabled.class, OnProperty.class, OnEnvironment.class);
      // Throwing's empty @Before leaves name null, so trim throws inside JMH. Both methods run and
      // the benchmark counts as the one failure.
      assertRuns("2/0/1 null", Throwing.class);
    } finally {
      System.clearProperty("benchmark.on");
    }
  }

  @Test
  public void cloneSkipsFinalFieldsOnly() {
    // This instance, whose name is "copied", becomes the source of the copy.
    BenchmarkContext.setTestInstance(this);
    WithFinal state = new WithFinal();
    BenchmarkContextInitializer.cloneFromTest(state);
    assertEquals("copied", state.name);
    // WithFinal's final size is skipped although this class has no size field, while WithSize's
    // non-final size has no match here and must raise RuntimeException.
    assertThrows(RuntimeException.class, () -> BenchmarkContextInitializer.cloneFromTest(new WithSize()));
  }
}
