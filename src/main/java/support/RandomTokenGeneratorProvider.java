/*
 * Dagger factory for RandomTokenGenerator: get and create both build a new generator each time,
 * while getInstance returns the one shared factory.
 */
package support;

public final class RandomTokenGeneratorProvider implements dagger.internal.Factory<RandomTokenGenerator> {

  public static RandomTokenGeneratorProvider getInstance() {
    return RandomTokenGeneratorProvider.Holder.instance;
  }

  /**
   * The JVM initializes Holder once, on the first getInstance call, which creates the shared
   * factory lazily.
   */
  private static final class Holder {
    private static final RandomTokenGeneratorProvider instance =
        new RandomTokenGeneratorProvider();
  }

  public static RandomTokenGenerator create() {
    return new RandomTokenGenerator();
  }

  @Override
  public RandomTokenGenerator get() {
    return RandomTokenGeneratorProvider.create();
  }
}
