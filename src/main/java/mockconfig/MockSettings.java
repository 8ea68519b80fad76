package mockconfig;

import answers.MockAnswer;

/**
 * Configuration for mocking.
 */
public interface MockSettings {

    /**
     * Returns the default answer for un-stubbed mock methods.
     *
     * @return the default answer
     */
    MockAnswer<Object> getDefaultAnswer();

    /**
     * Whether the class cache is used; DefaultMockSettings returns true.
     */
    boolean enableClassCache();

    /**
     * Whether stack traces are cleaned; DefaultMockSettings returns true.
     */
    boolean cleansStackTrace();
}
