/*
 * Declares a generic test case type that has no body or properties.
 */
package com.jalvivo.bettermeditation.test.json

class DynamicTestCase<Output>
