package com.jalvivo.bettermeditation.test.json

/**
 * The argument is never read, so every caller gets null back.
 */
internal object DeserializerTestCaseCreateDynamicsTestsName {

    // A test case carries no name.
    fun get(testCase: DynamicTestCase<*>): String? {
        return null
    }
}
