package mockconfig;

import answers.MockAnswer;

import org.mockito.internal.stubbing.defaultanswers.ReturnsEmptyValues;

/**
 * A default set of {@link MockSettings}.
 *
 * <p>The default answer of {@link DefaultMockSettings} <i>returns empty values</i> for
 * unstubbed calls.
 *
 * @see MockSettings
 */
public final class DefaultMockSettings
        implements MockSettings {

    /**
     * Creates a new answer that returns <i>empty values</i>.
     *
     * @return a new {@link ReturnsEmptyValues} answer
     */
    @Override
    public MockAnswer<Object> getDefaultAnswer() {

        // Creates a new instance on every call, so no two callers receive the same answer object.
        return new ReturnsEmptyValues();
    }

    /**
     * Returns whether the class cache is enabled.
     *
     * @return always <tt>true</tt>
     */
    @Override
    public boolean enableClassCache() {

        // Fixed value; this implementation offers no way to turn the cache off.
        return true;
    }

    /**
     * Returns whether stack traces are cleaned.
     *
     * @return always <tt>true</tt>
     */
    @Override
    public boolean cleansStackTrace() {

        return true;
    }
}
