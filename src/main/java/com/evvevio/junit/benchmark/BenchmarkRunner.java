/*
 * Extends JUnit 4's block runner so that methods marked with JMH's @Benchmark run as tests
 * alongside the @Test methods. Benchmark methods are reported as ignored unless the class enables
 * them through a provider class, a system property or an environment variable. When one runs, its
 * statement first stores the test instance in BenchmarkContext, which JUnit's @Before methods have
 * already prepared. It then launches JMH in this JVM, selecting just that method.
 */
package com.evvevio.junit.benchmark;

import java.util.ArrayList;
import java.util.List;
import org.junit.runners.BlockJUnit4ClassRunner;
import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.junit.runners.model.Statement;
import org.openjdk.jmh.annotations.Benchmark;
import org.openjdk.jmh.runner.Runner;
import org.openjdk.jmh.runner.options.OptionsBuilder;

public class BenchmarkRunner extends BlockJUnit4ClassRunner {

  public BenchmarkRunner(Class<?> testClass) throws InitializationError {
    super(testClass);
  }

  @Override
  protected List<FrameworkMethod> computeTestMethods() {
    List<FrameworkMethod> methods = new ArrayList<>(super.computeTestMethods());
    // A method carrying both @Test and @Benchmark is listed twice.
    methods.addAll(getTestClass().getAnnotatedMethods(Benchmark.class));
    return methods;
  }

  @Override
  protected boolean isIgnored(FrameworkMethod method) {
    return super.isIgnored(method) || method.getAnnotation(Benchmark.class) != null && !benchmarkEnabled();
  }

  @Override
  protected Statement methodInvoker(FrameworkMethod method, Object test) {
    if (method.getAnnotation(Benchmark.class) == null) {
      return super.methodInvoker(method, test);
    }
    return new Statement() {
      @Override
      public void evaluate() throws Throwable {
        BenchmarkContext.setTestInstance(test);
        // The trailing $ ends the include regex at the method name, so longer names sharing the
        // prefix are not run. forks(0) keeps JMH in this JVM, where the static instance is
        // visible. Benchmark errors fail the test.
        new Runner(new OptionsBuilder()
            .include(getTestClass().getJavaClass().getCanonicalName() + "." + method.getName() + "$")
            .forks(0)
            .shouldFailOnError(true)
            .build()).run();
      }
    };
  }

  private boolean benchmarkEnabled() {
    EnableBenchmark enable = getTestClass().getAnnotation(EnableBenchmark.class);
    EnableBenchmarkOnSystemProperty property = getTestClass().getAnnotation(EnableBenchmarkOnSystemProperty.class);
    EnableBenchmarkOnEnvironment environment = getTestClass().getAnnotation(EnableBenchmarkOnEnvironment.class);
    try {
      // Any one source is enough. The provider's static enableBenchmark method is called
      // reflectively.
      return enable != null && (Boolean) enable.value().getMethod("enableBenchmark").invoke(null)
          || property != null && property.value().equals(System.getProperty(property.name()))
          || environment != null && environment.value().equals(System.getenv(environment.name()));
    } catch (ReflectiveOperationException e) {
      throw new RuntimeException(e);
    }
  }
}
